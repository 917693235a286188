/*
 * Holds a sign-in reply made of a token and a User; the getters replace a null token with an empty
 * string and a null user with a new User, so isValid needs no null checks.
 */
package am.planogr.corelib.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

public class AuthResponse extends BaseModel
{
	@Expose
	private String token;
	@Expose
	private User user;

	/*
	 * getToken() should never return null.
	 */
	public String getToken()
	{
		return (token == null) ? "" : token;
	}

	/*
	 * getUser() should never return null.
	 */
	public User getUser()
	{
		return (user == null) ? new User() : user;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	public boolean isValid()
	{
		return getUser().isValidUser() && !TextUtils.isEmpty(getToken());
	}
}
