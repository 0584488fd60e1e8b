/*
 * Checks getCarriersType against a table of operators and sdkTypes, and the province code that
 * CKAllUtil.getProvideId cuts from the ICCID for each carrier.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;

import com.ck.sdk.util.CKAllUtil;
import com.ck.sdk.utils.CarriersUtil;

import org.junit.Test;

/** The carrier from the SIM operator, and the province code cut from the ICCID. */
public class CarriersTest extends SdkTestBase {
	@Test
	public void carriersTypeFollowsSimOperatorAndKeepsSdkTypeOfThatCarrier() {
		// Each row holds the operator, the sdkType given, and the expected type.
		String[][] cases = {
			{"46000", null, "CMCC_MM"}, {"46007", "CMCC_ANDGAME", "CMCC_ANDGAME"}, {"46001", null, "CUCC_WO"},
			{"46009", "CMCC_ANDGAME", "CUCC_WO"}, {"46011", "CTCC_CTE", "CTCC_CTE"}, {"46003", null, "CTCC_EGAME"},
			{"31026", null, ""}, {"", null, ""}};
		for (String[] c : cases) {
			sim(c[0], null, null);
			// The operator is the assertion message, so a failure names its row.
			assertEquals(c[0], c[2], CarriersUtil.getCarriersType(activity, c[1]));
		}
	}

	@Test
	public void provinceCodeIsCutByCarrier() {
		// Each row holds the operator, the ICCID, and the expected code.
		String[][] cases = {
			{"46000", "89860010011234567890", "01"}, {"46001", "89860114811234567890", "11"},
			{"46003", "89860311401012345678", "010"}, {"46000", "898600100112", "898600100112"},
			{"46000", null, "unknown"}};
		for (String[] c : cases) {
			sim(c[0], null, c[1]);
			// Expected: CMCC gives "01", CUCC "11" and CTCC the three digits "010"; an ICCID too
			// short to cut comes back whole, and a missing one gives "unknown".
			assertEquals(c[1], c[2], CKAllUtil.getProvideId(activity));
		}
	}
}
