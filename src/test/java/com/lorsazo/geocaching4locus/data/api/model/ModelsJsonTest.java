/*
 * Checks the models against JSON through the app's own Moshi. The texts are written with single
 * quotes and turned into double quotes before reading, so no value may contain an apostrophe.
 * Round trips compare generic trees rather than strings, so key order and number formatting don't
 * matter. The other tests pin the UTC reading, the enum ids, the defaults for absent keys, and the
 * errors for missing or null required keys.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.MoshiFactory;
import com.lorsazo.geocaching4locus.data.api.model.enums.GeocacheListType;
import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import java.io.IOException;
import java.time.Instant;

public class ModelsJsonTest {
    /**
     * Taken from MoshiFactory, so the tests see exactly the adapters the app registers.
     */
    private static final Moshi MOSHI = MoshiFactory.getMoshi();
    /**
     * Nested into USER and LOG, so one edit reaches every case that contains it.
     */
    private static final String COORDINATES = "{'latitude':50.5,'longitude':14.25}";
    private static final String LIMITS = "{'fullCallsRemaining':3,'fullCallsSecondsToLive':60,'liteCallsRemaining':10,'liteCallsSecondsToLive':120}";
    private static final String USER = "{'referenceCode':'PR1','findCount':12,'hideCount':3,'favoritePoints':4,'username':'cacher',"
            + "'membershipLevelId':3,'avatarUrl':'a','bannerUrl':'b','profileText':'hi','url':'u','homeCoordinates':" + COORDINATES
            + ",'geocacheLimits':" + LIMITS + "}";
    /**
     * Reused wherever a log is read, since geocacheLogType is required.
     */
    private static final String LOG_TYPE = "{'id':2,'name':'Found it','imageUrl':'f.png'}";
    private static final String LOG = "{'referenceCode':'GL1','owner':" + USER + ",'imageCount':1,'isEncoded':true,'isArchived':true,"
            + "'images':[{'description':'view','url':'i.jpg'}],'loggedDate':'2024-05-01T10:20:30','text':'TFTC',"
            + "'geocacheLogType':" + LOG_TYPE + ",'updatedCoordinates':" + COORDINATES + ",'geocacheCode':'GC1',"
            + "'ianaTimezoneId':'Europe/Prague','usedFavoritePoint':true,'url':'l'}";
    private static final String LIST = "{'referenceCode':'PQ1','lastUpdatedDateUtc':'2024-05-02T08:00:00','createdDateUtc':'2024-05-01T10:20:30',"
            + "'count':7,'findCount':2,'ownerCode':'PR1','name':'Trip','description':'d','typeId':2,'isPublic':true,'isShared':false,'url':'q'}";

    private static <T> JsonAdapter<T> adapter(Class<T> type) {
        return MOSHI.adapter(type);
    }

    /**
     * Reads into maps, lists, strings, doubles and booleans, so two texts compare equal when they
     * hold the same values in any key order; 60 and 60.0 both become 60.0.
     */
    private static Object tree(String json) throws IOException {
        return MOSHI.adapter(Object.class).fromJson(json.replace('\'', '"'));
    }

    private static <T> T read(Class<T> type, String json) throws IOException {
        return adapter(type).fromJson(json.replace('\'', '"'));
    }

    @Test
    public void eachModelReadsAndWritesBackTheSameValues() throws IOException {
        // Each case lists every key its model writes, since a default written back for an absent
        // key would make the trees differ. The dnfDate's half second checks that a fraction
        // survives the round trip.
        Object[][] cases = {
                {GeocacheList.class, LIST},
                {GeocacheLog.class, LOG},
                {GeocacheLogType.class, LOG_TYPE},
                {GeocacheType.class, "{'id':8,'name':'Mystery','imageUrl':'m.png'}"},
                {GeocacheSize.class, "{'id':2,'name':'Micro'}"},
                {Location.class, "{'country':'Czechia','state':'Prague'}"},
                {UpvoteTypeCount.class, "{'upvoteTypeId':1,'upvoteTypeName':'Great story','count':5,'upvotedByUser':true}"},
                {UserData.class, "{'foundDate':'2024-05-01T10:20:30','dnfDate':'2023-01-02T03:04:05.5','correctedCoordinates':" + COORDINATES
                        + ",'isFavorited':true,'note':'n'}"},
                {User.class, USER},
                {UserWaypoint.class, "{'referenceCode':'WP1','description':'parking','isCorrectedCoordinates':false,'coordinates':"
                        + COORDINATES + ",'geocacheCode':'GC1'}"},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") JsonAdapter<Object> adapter = adapter((Class<Object>) c[0]);
            String json = (String) c[1];
            // Reads the model, writes it back, then compares both texts as trees. A field that is
            // dropped or written differently makes them differ, and the class name heads the
            // failure.
            assertEquals(((Class<?>) c[0]).getSimpleName(), tree(json), tree(adapter.toJson(adapter.fromJson(json.replace('\'', '"')))));
        }
    }

    @Test
    public void datesAreUtcAndIdsAreTheApis() throws IOException {
        GeocacheList list = read(GeocacheList.class, LIST);
        // The text has no offset and must be taken as UTC, so the expected Instant carries the
        // same wall time with Z.
        assertEquals(Instant.parse("2024-05-01T10:20:30Z"), list.getCreatedDateUtc());
        // typeId 2 must give BOOKMARK, and membershipLevelId 3 PREMIUM, matching the enums' ids.
        assertEquals(GeocacheListType.BOOKMARK, list.getType());
        assertEquals(MembershipType.PREMIUM, read(User.class, USER).getMembership());
        // An id with no constant, 9 here, must fail the read with its number in the message, not
        // become null or UNKNOWN.
        JsonDataException unknown = assertThrows(JsonDataException.class, () -> read(User.class, "{'membershipLevelId':9}"));
        assertTrue(unknown.getMessage(), unknown.getMessage().contains("9"));
    }

    @Test
    public void absentDefaultedKeysTakeTheDefaults() throws IOException {
        // Captured before reading, so a createdDateUtc defaulted by Instant.now() during the read
        // cannot be earlier.
        Instant before = Instant.now();
        // count is given as 3 but findCount isn't, showing that each absent key defaults on its
        // own while present ones win.
        GeocacheList list = read(GeocacheList.class, "{'name':'Trip','typeId':1,'isPublic':false,'isShared':true,'url':'q','count':3}");
        assertEquals("", list.getReferenceCode());
        assertEquals("", list.getOwnerCode());
        assertEquals(3, list.getCount());
        assertEquals(0, list.getFindCount());
        assertFalse(list.getCreatedDateUtc().isBefore(before));

        // isEncoded is given as true, while isArchived and usedFavoritePoint are absent and must
        // default to false.
        GeocacheLog log = read(GeocacheLog.class, "{'referenceCode':'GL1','geocacheLogType':" + LOG_TYPE + ",'isEncoded':true}");
        assertEquals(0, log.getImageCount());
        assertTrue(log.isEncoded());
        assertFalse(log.isArchived());
        assertFalse(log.getUsedFavoritePoint());

        // hideCount 2 is kept while the other counts fall to 0 and the absent membership to
        // UNKNOWN.
        User user = read(User.class, "{'username':'cacher','hideCount':2}");
        assertEquals(0, user.getFindCount());
        assertEquals(2, user.getHideCount());
        assertEquals(0, user.getFavoritePoints());
        assertEquals(MembershipType.UNKNOWN, user.getMembership());
    }

    @Test
    public void requiredKeysMissingOrNullFailNamingThem() {
        // Each case holds a model, a JSON text and a fragment the message must contain. Only the
        // JSON is converted to double quotes, so fragments such as 'name' keep their single
        // quotes. The createdDateUtc case expects the null to be reported, not the name that is
        // also absent.
        Object[][] cases = {
                {GeocacheList.class, "{'typeId':1,'isPublic':false,'isShared':true,'url':'q'}", "'name'"},
                {GeocacheList.class, "{'name':'n','typeId':null}", "typeId"},
                {GeocacheList.class, "{'createdDateUtc':null}", "createdDateUtc"},
                {GeocacheLog.class, "{'geocacheLogType':" + LOG_TYPE + "}", "'referenceCode'"},
                {GeocacheLog.class, "{'referenceCode':'GL1'}", "'geocacheLogType'"},
                {GeocacheLog.class, "{'imageCount':null}", "imageCount"},
                {User.class, "{'findCount':null}", "findCount"},
                {Location.class, "{'country':'Czechia'}", "'state'"},
                {GeocacheSize.class, "{'id':2,'name':null}", "name"},
                {UpvoteTypeCount.class, "{'upvoteTypeId':1,'upvoteTypeName':'x','count':5}", "'upvotedByUser'"},
                {UserData.class, "{'note':'n'}", "'isFavorited'"},
                {UserWaypoint.class, "{'referenceCode':'WP1','isCorrectedCoordinates':true,'geocacheCode':'GC1'}", "'coordinates'"},
        };
        for (Object[] c : cases) {
            // The read runs inside assertThrows, so a read that succeeds fails the test.
            JsonDataException e = assertThrows(JsonDataException.class, () -> read((Class<?>) c[0], (String) c[1]));
            // The actual message is the assertion text, so a failure shows what Moshi reported.
            assertTrue(e.getMessage(), e.getMessage().contains((String) c[2]));
        }
    }
}
