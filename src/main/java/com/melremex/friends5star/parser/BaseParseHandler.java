/*
 * Holds parse state shared by ParseCallback handlers: the TYPE_ constants mark which open record a
 * nested name element belongs to, and the flags track the section that is open. onText keeps the
 * latest text and copies it into value while useTextAsValue is set.
 */
package com.melremex.friends5star.parser;

public abstract class BaseParseHandler implements ParseCallback {
    protected final int TYPE_NONE = -1;
    protected final int TYPE_DAY = 1;
    protected final int TYPE_HEADER = 2;
    protected final int TYPE_ITEM = 3;
    protected final int TYPE_OPTION  = 4;
    protected final int TYPE_MULTILOCATION = 5;
    
    protected int tagCount = 0;
    protected String text = "";
    protected String value = "";
    protected boolean useTextAsValue = true;
	protected int currentType = TYPE_NONE;
    protected boolean idForMenuItem = true;
    protected boolean priceForMenuItem = true;
    protected boolean inReferrals = false;
    protected boolean inInfo = false;
    protected boolean inReferralEmail = false;
    protected boolean inReferralFacebook = false;
	
	@Override
	public void onText(String text) {
		// Each text event replaces the previous one, so an element's value is the last text event
		// seen before its end tag.
		this.text = text;
		if (useTextAsValue)
			value = text;
	}
}
