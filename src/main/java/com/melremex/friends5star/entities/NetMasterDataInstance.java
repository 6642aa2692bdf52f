package com.melremex.friends5star.entities;

/**
 * The salon's data parsed from server XML (or a location's bundled copy), kept in its own shared
 * instance.
 */
public class NetMasterDataInstance extends MasterDataInstance {

	private static NetMasterDataInstance instance;

	public static NetMasterDataInstance getMasterDataInstance() {
		if (instance == null)
			instance = new NetMasterDataInstance();
		return instance;
	}

	/**
	 * A parse starts from a fresh instance, so the lists it fills hold only that document's
	 * entries.
	 */
	public static NetMasterDataInstance getMasterDataInstanceToParse() {
		instance = new NetMasterDataInstance();
		return instance;
	}
}
