/*
 * Wraps the restaurant object of a response and supplies a custom Gson deserializer for it. The
 * deserializer first maps the whole tree with a plain Gson. Then, when an offer was parsed, it
 * reads restaurant.offer.result from the raw JSON and hands Offer a list of OfferResult. Callers
 * therefore get a list whether the server sent one result object or an array.
 */
package ru.bribelia.restaurants.storage.restaurant.dto;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.card.OfferResult;

public class RestaurantRequestModel {

    @SerializedName(RESTAURANT)
    public RestaurantInfoDto restaurant;

    /**
     * Used both by the annotation on restaurant and by the raw lookup in the deserializer, so the
     * two always read the same key.
     */
    private static final String RESTAURANT = "restaurant";

    public static class Deserilizer implements JsonDeserializer<RestaurantRequestModel> {

        private static final String OFFER = "offer";
        private static final String RESULT = "result";

        @Override
        public RestaurantRequestModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A fresh Gson has no adapter registered for this class, so the fromJson below does
            // not call back into deserialize.
            Gson converter = new Gson();
            RestaurantRequestModel model = converter.fromJson(json, RestaurantRequestModel.class);
            // Without an offer the model is returned exactly as Gson built it, and a JSON null
            // gives a null model.
            if (model != null && model.restaurant != null && model.restaurant.offer != null) {
                //если приходит не один объект, а массив, то в поле result поля offer оказывается массив
                //этот код приведет ситуацию к единообразию.
                List<OfferResult> results = new ArrayList<>();
                // A non-null offer means the JSON held restaurant and offer as objects, so these
                // lookups find them.
                JsonObject offerJson = json.getAsJsonObject().getAsJsonObject(RESTAURANT).getAsJsonObject(OFFER);
                if (offerJson.has(RESULT)) {
                    JsonElement resultJson = offerJson.get(RESULT);
                    if (resultJson != null ) {
                        // Example: result [{...},{...}] adds two entries and result {...} adds
                        // one. A string, number or JSON null adds none.
                        if (resultJson.isJsonArray()) {
                            results.addAll(Arrays.asList(converter.fromJson(resultJson, OfferResult[].class)));
                        } else if (resultJson.isJsonObject()){
                            results.add(converter.fromJson(resultJson, OfferResult.class));
                        }
                    }
                }
                // Called even with an empty list when result is absent or is neither an array nor
                // an object.
                model.restaurant.offer.setOfferResults(results);
            }

            return model;
        }
    }


}
