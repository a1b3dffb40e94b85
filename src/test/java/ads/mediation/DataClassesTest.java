/*
 * Checks the toString formats of the package's Bounds and OfflineCache data classes: Bounds prints
 * four floats in parentheses, OfflineCache an XML-like block with CRLF line ends and "null" for
 * unset fields.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataClassesTest {

    @Test
    public void boundsAndOfflineCachePrintAsDocumented() {
        Bounds bounds = new Bounds();
        bounds.right = 10;
        bounds.bottom = 5;
        assertEquals("(0.0,0.0,10.0,5.0)", bounds.toString());
        OfflineCache cache = new OfflineCache();
        cache.length = "3";
        assertEquals("<offlineCache>\r\n<length>3</length>\r\n<queueExpirationSecs>null</queueExpirationSecs>\r\n"
                + "<timeout>null</timeout></offlineCache>\r\n", cache.toString());
    }
}
