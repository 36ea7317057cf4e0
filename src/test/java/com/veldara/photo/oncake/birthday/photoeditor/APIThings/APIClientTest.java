/*
 * Calls each endpoint of the API interface through the shared client, passing the app's auth key.
 * It checks status flags, first ids, category names, page offsets and media file names against
 * fixed server data. Several checks together show a page size of ten items.
 */
package com.veldara.photo.oncake.birthday.photoeditor.APIThings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Example;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.StickerModel;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.Quotemodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APIClientTest {

    @Test
    public void eachCallAnswersItsCategoryAndPage() throws Exception {
        APIInterface api = APIClient.getClient().create(APIInterface.class);
        String key = MyApp.Frame_AUTH_KEY;
        // Checks the key's form before any call: 20 to 27 letters or digits. The key is the
        // assertion message, so a mismatch shows the value.
        assertTrue(key, key.matches("[A-Za-z0-9]{20,27}"));

        DataModel cats = api.GetMainData(key, 4).execute().body();
        assertTrue(cats.getStatus());
        // The first category's id, 41, is reused by the quotes call below.
        assertEquals(41, (int) cats.getDatas().get(0).getId());
        assertEquals("For Friends", cats.getDatas().get(0).getCategoryName());
        assertEquals(3, cats.getDatas().size());

        Example cards = api.GetCard(3, 2, key).execute().body();
        // Page 2 of card category 3 starts at item 11, which gives (2 - 1) × 10 + 1 for ten items
        // per page.
        assertEquals(11, (int) cards.getData().getFrom());
        assertTrue(cards.getData().getData().get(0).getImage().endsWith("/card_3_11.png"));
        Example story = api.GetCategory(32, 1, key).execute().body();
        // The first page of category 32 holds a full ten items, and its first image is numbered 1.
        assertEquals(10, story.getData().getData().size());
        assertTrue(story.getData().getData().get(0).getImage().endsWith("/frame_32_1.png"));
        Example gifs = api.GetGIF(key, 3).execute().body();
        // Page 3 of the GIFs starts at (3 - 1) × 10 + 1 = 21, which matches the first thumbnail's
        // name.
        assertEquals(21, (int) gifs.getData().getFrom());
        assertTrue(gifs.getData().getData().get(0).getThumb().endsWith("birthday_21.gif"));

        // Quotes are asked for by the category id 41 checked above.
        Quotemodel quotes = api.GetQoutes(41, 1, key).execute().body();
        assertTrue(quotes.isStatus());
        assertEquals("Happy birthday! May your day be as bright as your smile.", quotes.getData().get(0).getMessage());
        StickerModel stickers = api.GetSticker(key).execute().body();
        assertEquals("Cakes", stickers.getData().getDatumArrayList().get(0).getCategoryName());
    }
}
