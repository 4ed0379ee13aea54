/*
 * Holds the signed-in user's ten fields. It is filled in one constructor call and handed to
 * UserManager.saveUser, which writes each getter's value under its own key. All ten parameters are
 * Strings, so swapping two arguments, such as email and tel, still compiles but stores each under
 * the other's key.
 */
package ecom.balancika.com.ecommerce.utils;

/**
 * The signed-in user's details, as UserManager stores them.
 */
public class SaveUser {
    private String userName;
    private String password;
    /**
     * The server's user id, stored under the key "userId".
     */
    private String userId;
    /**
     * Stored under the key "cusId", which UserManager.getCusId reads back.
     */
    private String cusId;
    private String email;
    private String tel;
    private String address;
    private String priceCode;
    private String latitude;
    /**
     * Written under the preferences key "longtitude", and getLongtitude reads the same spelling.
     * Renaming only one side would make the value read as "empty".
     */
    private String longtitude;

    /**
     * The arguments are stored as given, with no null check. A null is later passed straight to
     * the preferences editor.
     */
    public SaveUser(String userName, String password, String userId, String cusId, String email, String tel,
                    String address, String priceCode, String latitude, String longtitude) {
        this.userName = userName;
        this.password = password;
        this.userId = userId;
        this.cusId = cusId;
        this.email = email;
        this.tel = tel;
        this.address = address;
        this.priceCode = priceCode;
        this.latitude = latitude;
        this.longtitude = longtitude;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public String getCusId() {
        return cusId;
    }

    public String getEmail() {
        return email;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }
}
