package com.tormeren.gameshell.model;

/**
 * A ResultModel whose data holds a User with one uid. Both are read-only through getters.
 */
public class UserModel extends ResultModel {
    private User data;

    public User getData() {
        return data;
    }

    public static class User {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
