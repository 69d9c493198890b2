/*
 * A birthday person read from JSON, with a name, an image URL and a birth date. It is serializable
 * so it can travel inside a Party, and getAge turns the birth date into whole years.
 */
package br.com.renvolio.views.main.parties.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class BirthdayPerson implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("birthday_date")
    private Date birthdayDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(Date birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    /**
     * Whole years from the birth date to today; the year counts only once the birthday has come.
     */
    public int getAge() {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthdayDate);
        // Both calendars come from Calendar.getInstance, so both use the same default time zone.
        Calendar today = Calendar.getInstance();

        // Example: someone born on day 15 of a month, checked on day 10 of the same month 14 years
        // later, gets a year difference of 14. That drops to 13, because this year's birthday has
        // not come yet.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
