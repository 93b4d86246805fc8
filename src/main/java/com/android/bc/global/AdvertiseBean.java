/*
 * Plain data holder for one advert with no logic of its own; the nested Country carries each
 * country's window, and every field stays at its Java default until a setter fills it.
 */
package com.android.bc.global;

import java.util.List;
import java.util.Map;

/**
 * One advert of the launch request: its version, whether showing it is tracked, its URLs (one
 * single-entry map per language key) and the countries it runs in, each with its own start and
 * end time in milliseconds.
 */
public class AdvertiseBean
{
    private int version;
    private String startTime;
    private String endTime;
    /**
     * Read back through isTrackPoint; false until set, as a boolean field starts false.
     */
    private boolean trackPoint;
    /**
     * Each list entry is its own map; getUrl hands back this same list, not a copy, so changes
     * made through it show in the bean.
     */
    private List<Map<String, String>> url;
    /**
     * Null until set; getAvailableCountries returns the list itself, so callers share it with the
     * bean.
     */
    private List<Country> availableCountries;

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public boolean isTrackPoint()
    {
        return trackPoint;
    }

    public void setTrackPoint(boolean trackPoint)
    {
        this.trackPoint = trackPoint;
    }

    public List<Map<String, String>> getUrl()
    {
        return url;
    }

    public void setUrl(List<Map<String, String>> url)
    {
        this.url = url;
    }

    public List<Country> getAvailableCountries()
    {
        return availableCountries;
    }

    public void setAvailableCountries(List<Country> availableCountries)
    {
        this.availableCountries = availableCountries;
    }

    /**
     * One country the advert runs in; its window is held as two longs, unlike the advert's own
     * start and end, which are strings.
     */
    public static class Country
    {
        private String countryName;
        /**
         * Both times read 0 until set, so an unset window runs from 0 to 0.
         */
        private long countryStartTime;
        private long countryEndTime;

        public String getCountryName()
        {
            return countryName;
        }

        public void setCountryName(String countryName)
        {
            this.countryName = countryName;
        }

        public long getCountryStartTime()
        {
            return countryStartTime;
        }

        public void setCountryStartTime(long countryStartTime)
        {
            this.countryStartTime = countryStartTime;
        }

        public long getCountryEndTime()
        {
            return countryEndTime;
        }

        public void setCountryEndTime(long countryEndTime)
        {
            this.countryEndTime = countryEndTime;
        }
    }
}
