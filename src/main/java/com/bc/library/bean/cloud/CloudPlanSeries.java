/*
 * Data class for one cloud plan series as parsed by Gson. Plain fields map to JSON keys of the
 * same name, while the nested Style maps dotted keys such as "cloud_storage.video_lifetime"
 * through @SerializedName. The string constants name category values that getCategory() can be
 * compared with.
 */
package com.bc.library.bean.cloud;

import com.google.gson.annotations.SerializedName;

public class CloudPlanSeries
{


	/**
	 * category : cloud_storage_plan
	 * countryGroups : ["default"]
	 * deviceGroup : ""
	 * key : 00000000-0000-0000-0000-000000000000
	 * legacyTag : default
	 * style : {"cloud_storage.allow_rich_notification":true,"cloud_storage.allow_speed_play":true,"cloud_storage.max_device_quantity":100,"cloud_storage.video_lifetime":7,"series.sort":300}
	 */

	private String category;
	private String deviceGroup;
	private String key;
	private String legacyTag;
	private Style style;

	/**
	 * Holds values such as "default" from the countryGroups JSON array; the getter returns this
	 * same array, not a copy.
	 */
	private String[] countryGroups;

	private String storageRegion;



	/**
	 * Only fields annotated here are filled from JSON; a key missing from the response leaves the
	 * primitive at 0 or false.
	 */
	public static class Style
	{
		/**
		 * cloud_storage.allow_rich_notification : true
		 * cloud_storage.allow_speed_play : true
		 * cloud_storage.max_device_quantity : 100
		 * cloud_storage.video_lifetime : 7
		 * series.sort : 300
		 */

		@SerializedName ( "cloud_storage.allow_rich_notification" )
		private boolean allowRichNotification;
		@SerializedName ( "cloud_storage.allow_speed_play" )
		private boolean allowSpeedPlay;
		@SerializedName ( "cloud_storage.max_device_quantity" )
		private int     maxDeviceQuantity;
		@SerializedName ( "cloud_storage.video_lifetime" )
		private int     videoLifetime;
		@SerializedName ( "series.sort" )
		private int     sort;
		/**
		 * Declared long, unlike the int fields, so values above Integer.MAX_VALUE, 2,147,483,647,
		 * can be read without overflow.
		 */
		@SerializedName("cloud_storage.space_capacity")
		private long   spaceCapacity;

		public int getMaxDeviceQuantity()
		{
			return maxDeviceQuantity;
		}

		public int getSort()
		{
			return sort;
		}

		public long getSpaceCapacity()
		{
			return spaceCapacity;
		}

		public int getVideoLifetime()
		{
			return videoLifetime;
		}

		public boolean isAllowRichNotification()
		{
			return allowRichNotification;
		}

		public boolean isAllowSpeedPlay()
		{
			return allowSpeedPlay;
		}

		public void setAllowRichNotification(boolean allowRichNotification)
		{
			this.allowRichNotification = allowRichNotification;
		}

		public void setAllowSpeedPlay(boolean allowSpeedPlay)
		{
			this.allowSpeedPlay = allowSpeedPlay;
		}

		public void setMaxDeviceQuantity(int maxDeviceQuantity)
		{
			this.maxDeviceQuantity = maxDeviceQuantity;
		}

		public void setSort(int sort)
		{
			this.sort = sort;
		}

		public void setSpaceCapacity(long spaceCapacity)
		{
			this.spaceCapacity = spaceCapacity;
		}

		public void setVideoLifetime(int videoLifetime)
		{
			this.videoLifetime = videoLifetime;
		}

	}

	/**
	 * CLOUD_STORAGE_PLAN equals the category "cloud_storage_plan" in the sample above, so a series
	 * can be classified with getCategory().equals(...).
	 */
	public static final String CLOUD_DATA_PLAN             = "cloud_data_plan";
	public static final String CLOUD_RICH_NOTIFICATION_PLAN    = "cloud_rich_notification_plan";
	public static final String CLOUD_DATA_ADD_ON_PLAN      = "cloud_data_add_on_plan";
	public static final String CLOUD_STORAGE_PLAN          = "cloud_storage_plan";
	public static final String CLOUD_STORAGE_DATA_PLAN     = "cloud_storage_data_plan";


	public String getCategory()
	{
		return category;
	}

	public String[] getCountryGroups()
	{
		return countryGroups;
	}

	/**
	 * Setters replace fields directly with no validation; Gson writes the fields by reflection and
	 * does not call them.
	 */
	public void setCountryGroups(String[] countryGroups)
	{
		this.countryGroups = countryGroups;
	}

	public String getDeviceGroup()
	{
		return deviceGroup;
	}

	public String getKey()
	{
		return key;
	}

	public String getLegacyTag()
	{
		return legacyTag;
	}

	/**
	 * Returns null when the JSON carried no style object, and reading a value through it would
	 * then throw NullPointerException.
	 */
	public Style getStyle()
	{
		return style;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setDeviceGroup(String deviceGroup)
	{
		this.deviceGroup = deviceGroup;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public void setLegacyTag(String legacyTag)
	{
		this.legacyTag = legacyTag;
	}

	public void setStyle(Style style)
	{
		this.style = style;
	}


}
