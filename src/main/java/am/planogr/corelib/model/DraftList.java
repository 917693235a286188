/*
 * Unwraps the "_embedded.items" JSON list of drafts; getItems returns an empty immutable list when
 * either level is missing.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class DraftList {
	
	@SerializedName("_embedded")
	private Embedded embedded;
	
	public List<Draft> getItems() {
		if (embedded != null && embedded.items != null)
			return embedded.items;
		else
			return Collections.emptyList();
	}
	
	private class Embedded {
		@SerializedName("items")	
		public List<Draft> items;
	}
}
