/*
 * Chooses which master data callers get: with isSplash false the existing shared instance, and
 * with isSplash true one built from the network master data through
 * MasterDataInstance.getMasterFromNetMaster.
 */
package com.melremex.friends5star.parser;

import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.entities.NetMasterDataInstance;

public class MasterDataProvider {

	public static final MasterDataProvider INSTANCE = new MasterDataProvider();
	
	public static MasterDataInstance getMasterData(boolean isSplash) {
		MasterDataInstance returnObj;
		
		if (isSplash == false)
			returnObj = MasterDataInstance.getMasterDataInstance();
		else {
			returnObj = MasterDataInstance.getMasterFromNetMaster(NetMasterDataInstance.getMasterDataInstance());
		}
		
		return returnObj;
	}
}
