/*
 * Checks that the product tab lists the server's products as name and description, and that a pull
 * reloads the list with a product added to the server's data in the meantime.
 */
package com.zenlavo.mvp.Activity.Product;

import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;

import org.junit.Test;

import java.util.Arrays;

import apphost.Host;

import static com.zenlavo.mvp.Activity.Home.HomeFragmentTest.pull;
import static com.zenlavo.mvp.Activity.Home.HomeFragmentTest.rows;
import static org.junit.Assert.assertEquals;

public class ProductFragmentTest extends AppTestBase {

    @Test
    public void listsProductsAndReloads() throws Exception {
        startLoggedIn();
        click(R.id.lay_my_patient);
        AdapterView<?> list = Host.current().findViewById(R.id.lv_product);
        assertEquals(Arrays.asList("稳盈宝12个月 业绩比较基准5.2%，期限12个月，1万元起投", "月月盈 业绩比较基准4.5%，按月付息，5万元起投",
                "安享活期 随存随取，七日年化2.8%，100元起投"), rows(list));
        JsonArray products = server.data().getAsJsonArray("products");
        // The product goes into the server's live data, so the finally block removes index 3 again
        // and the three seeded products remain for other tests.
        products.add(JsonParser.parseString("{\"id\":\"P09\",\"name\":\"季季红\",\"desc\":\"期限3个月\"}"));
        try {
            pull(list);
            assertEquals(4, rows(list).size());
            assertEquals("季季红 期限3个月", rows(list).get(3));
        } finally {
            products.remove(3);
        }
    }
}
