package com.android.bc.account.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Use gson to convert Json to bean
 * Json structure e.g.:
 *
 * {
 *   "email": {
 *    	 "status": "verified"
 *   },
 *  	"locale": "en",
 *   "hasPassword": true,
 *   "metadata": {
 *      "cloud.enabled": false
 *   },
 *   "country": "CN"
 * }
 * Using fix Json Response structure is easy to convert Json to Java bean (Google has Gson library, we use it)
 */
public final class AccountBean
{
    /**
     * Non-static inner class, unlike its siblings. Its fields are public and read directly, with
     * no getters.
     */
    public class MobilePhone
    {
        public String number;
        public String status;
    }

    /**
     * See {@link #enabled}
     */
    public static class Metadata
    {
        /**
         * Whether this account used cloud feature
         * If {@link #enabled} true, user can use cloud feature
         * Else, user can't use cloud feature
         */
        @SerializedName("cloud.enabled")
        public boolean enabled;
    }

    /**
     * See {@link #status}
     */
    public static class Email
    {
        /**
         * These match the "status" strings of the email object. Compare them with equals(), since
         * parsed strings are separate instances.
         */
        public static final String STATUS_NONE = "none";
        public static final String STATUS_UNVERIFIED = "unverified";
        public static final String STATUS_VERIFIED = "verified";

        /**
         * Account login email address
         */
        private String address;

        /**
         * Email address status
         * there are 3 status: verified/none/unverified
         */
        private String status;

        public String getAddress() { return address; }

        /**
         * Returns null when the email object has no "status".
         */
        public String getStatus()
        {
            return status;
        }
    }

    /**
     * The fields are package-private with no setters, so only Gson's reflection or same-package
     * code fills them.
     */
    public static class Avatar
    {
        String source;
        String url;

        public String getSource()
        {
            return source;
        }

        public String getUrl()
        {
            return url;
        }
    }

    public static class Client
    {
        private long id;
        private String key;
        private String title;

        public long getId()
        {
            return id;
        }

        public String getKey()
        {
            return key;
        }

        public String getTitle()
        {
            return title;
        }
    }

    /**
     * getClient() returns null when a role in the JSON omits "client".
     */
    public static class Role
    {
        private Client client;
        private long id;
        private String key;
        private String title;

        public Client getClient()
        {
            return client;
        }

        public long getId()
        {
            return id;
        }

        public String getKey()
        {
            return key;
        }

        public String getTitle()
        {
            return title;
        }
    }

    /**
     * Gender
     */
    private String gender;

    /**
     * First Name
     */
    private String firstName;

    /**
     * Last Name
     */
    private String lastName;

    /**
     * Country abbreviation name
     * e.g.: United States = US
     */
    private String country;

    /**
     * Cloud account name
     */
    private String account;

    /**
     * Email address
     */
    private Email email;

    /**
     * Mobile phone number and its status
     */
    public MobilePhone mobilePhone;

    /**
     * Nick name
     */
    private String nickName;

    /**
     * Locale of the account
     */
    private String locale;

    /**
     * Has Password or not
     */
    private boolean hasPassword;

    /**
     * The user Id number
     */
    private long id;

    /**
     * account's permission management
     */
    private List<Role> roles;

    /**
     * cloud account using metadata to manage some cloud property
     * If {@link Metadata#enabled} is true, this account can use cloud feature
     */
    private Metadata metadata;

    /**
     * the icon of the account
     */
    private Avatar avatar;

    public String getAccount()
    {
        return account;
    }

    public Avatar getAvatar()
    {
        return avatar;
    }

    public String getCountry()
    {
        return country;
    }

    public Email getEmail()
    {
        return email;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getGender()
    {
        return gender;
    }

    /**
     * Primitive long, so a missing "id" reads as 0, not null.
     */
    public long getId()
    {
        return id;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getLocale()
    {
        return locale;
    }

    public Metadata getMetadata()
    {
        return metadata;
    }

    public String getNickName()
    {
        return nickName;
    }

    /**
     * Null, not an empty list, when the JSON has no "roles".
     */
    public List<Role> getRoles()
    {
        return roles;
    }

    /**
     * False both when the server says false and when "hasPassword" is absent.
     */
    public boolean isHasPassword()
    {
        return hasPassword;
    }

    /**
     * The only setter. Every other field keeps the value Gson parsed.
     */
    public void setCountry(String country)
    {
        this.country = country;
    }
}
