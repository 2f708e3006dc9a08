/*
 * Keeps search history in the database through an ORMLite DAO and search tags in an in-memory
 * list. Saving a suggestion converts it with DaoFactory, then creates or updates its row. Reading
 * history queries the five newest rows by history_date, converts each back with SuggestionFactory
 * and delivers the list on the Android main thread. The tag list is static, so all instances share
 * the same tags.
 */
package ru.bribelia.restaurants.storage.search;

import com.j256.ormlite.dao.Dao;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.storage.common.DatabaseHelper;

public class SearchCacheImpl implements SearchCache {

    private final DatabaseHelper databaseHelper;
    private DaoFactory mDaoFactory = new DaoFactory();
    private SuggestionFactory mSuggestionFactory = new SuggestionFactory();
    /**
     * Static and synchronized, so every instance and thread uses one tag list. saveTags and
     * getCachedTags also lock on it so their multi-step operations run as a unit.
     */
    private static List<SearchTag> tagList = Collections.synchronizedList(new ArrayList<SearchTag>());

    public SearchCacheImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    @Override
    public Single<List<Suggestion>> getSearchSuggestion(){
        return getHistorySuggestion();
    }


    @Override
    public Completable saveSearchSuggestion(final Suggestion searchSuggestion) {

        // The save runs only when the Completable is subscribed, on the subscriber's thread,
        // because no scheduler is set here.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {

                try {
                    Dao<SuggestionDao, Integer> daoSearch = getSearchSuggestionDao();
                    SuggestionDao searchSuggestionDao = mDaoFactory.from(searchSuggestion);
                    saveHistorySuggestion(daoSearch, searchSuggestionDao);
                } catch (SQLException exception) {
                    emitter.onError(exception);
                }

                emitter.onComplete();

            }
        });

    }


    private Single<List<Suggestion>> getHistorySuggestion(){
        return Single.create(new SingleOnSubscribe<List<SuggestionDao>>() {
            @Override
            public void subscribe(SingleEmitter<List<SuggestionDao>> e) {
                try {
                    Dao<SuggestionDao, Integer> dao = getSearchSuggestionDao();
                    // Sorts by history_date, newest first, and keeps at most 5 rows.
                    List<SuggestionDao> distinctSearch = dao.query(dao.queryBuilder().orderBy("history_date", false).limit(5L).prepare());
                    e.onSuccess(distinctSearch);
                } catch (SQLException exception) {
                    // The error is logged to Crashlytics, and then replaced below by an empty
                    // list, so a database failure reaches subscribers as empty history.
                    com.crashlytics.android.Crashlytics.logException(exception);
                    e.onError(exception);
                }
            }
        }).onErrorReturn(new Function<Throwable, List<SuggestionDao>>() {
            @Override
            public List<SuggestionDao> apply(Throwable throwable) {
                return Collections.emptyList();
            }
        }).flattenAsObservable(new Function<List<SuggestionDao>, Iterable<SuggestionDao>>() {
            @Override
            public Iterable<SuggestionDao> apply(List<SuggestionDao> daoSearches) {
                return daoSearches;
            }
        }).map(new Function<SuggestionDao, Suggestion>() {
            @Override
            public Suggestion apply(SuggestionDao dao) {
                return mSuggestionFactory.createFrom(dao);
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
    }


    private void saveHistorySuggestion(Dao<SuggestionDao, Integer> daoSearch, SuggestionDao searchSuggestionDao) throws SQLException {
        // createOrUpdate inserts the row, or updates it when a row with the same id already
        // exists.
        daoSearch.createOrUpdate(searchSuggestionDao);
    }


    private Dao<SuggestionDao, Integer> getSearchSuggestionDao() throws SQLException {
        return databaseHelper.getSearchSuggestionDao();
    }


    @Override
    public void saveTags(List<SearchTag> tags) {
        // clear and addAll run together under the list lock, so readers see the old or the new tags.
        // The list from getCachedTags is a copy, so it can be passed here.
        synchronized (tagList) {
            tagList.clear();
            tagList.addAll(tags);
        }
    }

    @Override
    public List<SearchTag> getCachedTags() {
        // Returns a copy taken under the list lock. Later saves and clears do not change it.
        synchronized (tagList) {
            return new ArrayList<SearchTag>(tagList);
        }
    }

    @Override
    public boolean isCachedTagsExist() {
        // Copies the list only to test its size; an empty or cleared cache gives false.
        return getCachedTags().size() > 0;
    }

    @Override
    public void clearTagsCache() {
        // clear on the synchronized list takes the same lock as the synchronized blocks above, so
        // it does not run in the middle of saveTags or getCachedTags.
        tagList.clear();
    }


}
