/*
 * Stores the signed-in user's info and a flag that records whether push notifications were
 * activated.
 */
package ru.bribelia.restaurants.storage.user;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;

public interface UserCache {

    boolean isUserInfoExist();

    UserInfoModel getUserInfo();

    void setUserInfo(UserInfoModel user);

    void removeUserInfo();

    boolean isPushesActivated();

    void setPushesActivated(boolean isActivated);
}
