/*
 * Checks that getTerminalIndex searches only the first nDtus ids: with nDtus 2, c at index 2 gives
 * -1.
 */
package auth.admin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UTDtuGroupTest {
    @Test
    public void terminalIndexLooksOnlyWithinNDtus() {
	UTDtuGroup g = new UTDtuGroup("g", UTDtuGroup.MULTIHEAD_GROUP_TYPE, null, 0, 2,
				      new String[] {"a", "b", "c"});
	assertEquals(1, g.getTerminalIndex("b"));
	assertEquals(-1, g.getTerminalIndex("c"));
    }
}
