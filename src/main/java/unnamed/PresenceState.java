/*
 * Stores the presence fields that are shared between PresenceClient and its listener. Both party
 * counts are held at a minimum of 1, and hasPresence reports whether any text field is set.
 */
package unnamed;

class PresenceState {
	private int partyMax;
	private int partySize;
	private String largeImage;
	private String details;
	private String partyId;

	public int getPartyMax() {
		return partyMax;
	}

	public boolean hasPresence() {
		// True when at least one of details, largeImage or partyId is not null.
		return details == null && largeImage == null && partyId == null ? 0 != 0 : 1 != 0;
	}

	public void setPartySize(int x) {
		// Values of zero or below become 1, so clearing the state leaves a size of 1.
		partySize = Math.max(1, x);
	}

	public int getPartySize() {
		return partySize;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getDetails() {
		return details;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public void setPartyMax(int x) {
		partyMax = Math.max(1, x);
	}

	public String getLargeImage() {
		return largeImage;
	}

	public String getPartyId() {
		return partyId;
	}

	public void setLargeImage(String largeImage) {
		this.largeImage = largeImage;
	}

	public PresenceState() {}
}
