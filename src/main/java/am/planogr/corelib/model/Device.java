/*
 * Describes this device for Gson serialization, with getters that fall back to defaults when a
 * field is unset.
 */
package am.planogr.corelib.model;

import android.os.Build;

import com.google.gson.annotations.Expose;

import java.util.UUID;

public class Device extends BaseModel
{
	@Expose
	private String guid;
	@Expose
	private String type;
	@Expose
	private String deviceName;
	@Expose
	private String token;
	@Expose
	private String version;
	@Expose
	private String advertiserId;

	public Device()
	{
	}

	/**
	 * Generates an uppercase random UUID on the first call and stores it, so later calls return
	 * the same value until setGuid replaces it.
	 */
	public String getGuid()
	{
		if (guid == null)
		{
			setGuid(UUID.randomUUID().toString().toUpperCase());
		}

		return guid;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	/*
	 * getDeviceName() should never return null.
	 */
	public String getDeviceName()
	{
		// Falls back to the build's model name on each call without storing it, so the field stays
		// null.
		return (deviceName == null) ? Build.MODEL : deviceName;
	}

	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}

	/*
	 * getVersion() should never return null.
	 */
	public String getVersion()
	{
		return (version == null) ? "" : version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	/*
	 * getType() should never return null.
	 */
	public String getType()
	{
		return (type == null) ? "" : type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {return token; }

	public String getAdvertiserId() {
		return advertiserId;
	}

	public void setAdvertiserId(String advertiserId) {
		this.advertiserId = advertiserId;
	}
}
