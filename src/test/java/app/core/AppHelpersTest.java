/*
 * Exercises AppHelpers against real collaborators: a local HTTP server for PDF detection and
 * download, Robolectric logs, fonts copied into the cache directory, a fake content provider for
 * the open ID, and builders for schedules and plug-ins. The server started in serve records each
 * request's method and Range header into ranges, and the PDF test reads that list back. context is
 * the Robolectric application, used for the cache directory and the content resolver.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    private HttpServer server;
    /**
     * Holds one entry per request in arrival order: the method, a space, then the Range header, or
     * "null" when the header is absent.
     */
    private final List<String> ranges = new ArrayList<>();
    private Context context;

    @Before
    public void serve() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which url reads back, so no fixed port can
        // clash.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            ranges.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Range"));
            // A missing path answers 404 with no body, which makes the read in downloadPdfToCache
            // fail.
            if (path.equals("/missing")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (path.startsWith("/type/")) {
                // Turns the path tail into a Content-Type by changing underscores to slashes and
                // tildes to semicolons, so /type/application_pdf~ x=y sends "application/pdf;
                // x=y".
                exchange.getResponseHeaders().set("Content-Type", path.substring(6).replace('_', '/').replace('~', ';'));
            }
            // Every reply that is not a 404 names Report.PDF, so a URL without a type can still be
            // judged by its upper-case file name.
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"Report.PDF\"");
            byte[] body = "%PDF-1.4 body".getBytes(StandardCharsets.US_ASCII);
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // A HEAD reply declares no body (length -1), so only GET writes the sample bytes.
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * HEAD sends no Range header, while GET asks for the first byte only (bytes=0-0). With no
     * Content-Type, GET /plain still counts as a PDF through the attachment's file name. A type
     * with a parameter, "application/pdf; x=y", gives false even though the file name ends in
     * .PDF, and a file: URL gives false.
     */
    @Test
    public void isPdfUrlReadsTheTypeThenTheFileName() throws IOException {
        assertTrue(AppHelpers.isPdfUrl(url("/type/application_pdf"), "HEAD"));
        assertTrue(AppHelpers.isPdfUrl(url("/plain"), "GET"));
        assertEquals(Arrays.asList("HEAD null", "GET bytes=0-0"), ranges);
        assertFalse(AppHelpers.isPdfUrl(url("/type/application_pdf~ x=y"), "GET"));
        File file = File.createTempFile("doc", ".pdf");
        assertFalse(AppHelpers.isPdfUrl(file.toURI().toString(), "HEAD"));
    }

    /**
     * The file lands in the cache directory as temp_<millis>.pdf, with the millis falling between
     * the before stamp and the end of the call. A 404 surfaces as FileNotFoundException and leaves
     * the number of files in the cache directory unchanged.
     */
    @Test
    public void downloadPdfToCacheWritesTheBodyToATimedFile() throws IOException {
        long before = System.currentTimeMillis();
        File file = AppHelpers.downloadPdfToCache(context, url("/doc.pdf"));
        assertEquals(context.getCacheDir(), file.getParentFile());
        long millis = Long.parseLong(file.getName().replaceAll("temp_(\\d+)\\.pdf", "$1"));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        assertEquals("%PDF-1.4 body", new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII));
        int files = context.getCacheDir().list().length;
        try {
            AppHelpers.downloadPdfToCache(context, url("/missing"));
            fail();
        } catch (FileNotFoundException expected) {
            assertEquals(files, context.getCacheDir().list().length);
        }
    }

    /**
     * Of the codes 7, 8, 1 and 9, only 7 and 8 log under ProfileInstaller: 7 as
     * RESULT_IO_EXCEPTION with the passed throwable attached, and 8 as RESULT_PARSE_EXCEPTION.
     */
    @Test
    public void onInstallResultLogsOnlyTheExceptionCodes() {
        AppHelpers helpers = new AppHelpers(0, false);
        IOException cause = new IOException("disk");
        helpers.onInstallResult(7, cause);
        helpers.onInstallResult(8, null);
        helpers.onInstallResult(1, null);
        helpers.onInstallResult(9, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(2, logs.size());
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(cause, logs.get(0).throwable);
        assertEquals("RESULT_PARSE_EXCEPTION", logs.get(1).msg);
    }

    /**
     * Copies the named font from the test resources into the cache directory and describes it with
     * a file URI, index 0, and the given weight and italic flag.
     */
    private FontInfo font(String name, int weight, boolean italic) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("fonts/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new FontInfo(Uri.fromFile(file), 0, weight, italic);
    }

    /**
     * Native graphics mode lets the real font loader read the files. The missing font is skipped,
     * so four of the five load, and an array holding only the missing font gives null. Bold italic
     * picks the 700 italic face and normal picks the 400 face. styleDistance scores 700 italic
     * against 400 upright as 5, and 450 against 400 with the same slant as 0.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontsLoadThroughTheResolverAndMatchByStyle() throws IOException {
        FontInfo missing = new FontInfo(Uri.fromFile(new File(context.getCacheDir(), "none.ttf")), 0, 400, false);
        FontInfo[] fonts = {missing, font("Arvo-Regular.ttf", 400, false), font("Arvo-Bold.ttf", 700, false),
                font("Arvo-Italic.ttf", 400, true), font("Arvo-BoldItalic.ttf", 700, true)};
        FontFamily family = AppHelpers.buildFontFamily(fonts, context.getContentResolver());
        assertEquals(4, family.getSize());
        assertNull(AppHelpers.buildFontFamily(new FontInfo[]{missing}, context.getContentResolver()));
        FontStyle found = AppHelpers.findBestFont(family, Typeface.BOLD | Typeface.ITALIC).getStyle();
        assertEquals(700, found.getWeight());
        assertEquals(FontStyle.FONT_SLANT_ITALIC, found.getSlant());
        assertEquals(400, AppHelpers.findBestFont(family, Typeface.NORMAL).getStyle().getWeight());
        assertEquals(5, AppHelpers.styleDistance(new FontStyle(700, FontStyle.FONT_SLANT_ITALIC), new FontStyle(400, FontStyle.FONT_SLANT_UPRIGHT)));
        assertEquals(0, AppHelpers.styleDistance(new FontStyle(450, FontStyle.FONT_SLANT_UPRIGHT), new FontStyle(400, FontStyle.FONT_SLANT_UPRIGHT)));

        // createFallbackTypeface needs the first family to load. A bold first family gives a
        // typeface; a missing first family gives null even when a valid second family follows; an
        // empty list gives null.
        AppHelpers helpers = new AppHelpers(0, false);
        assertNotNull(helpers.createFallbackTypeface(context, Arrays.asList(new FontInfo[]{fonts[2]}, new FontInfo[]{missing}), Typeface.BOLD));
        assertNull(helpers.createFallbackTypeface(context, Arrays.asList(new FontInfo[]{missing}, new FontInfo[]{fonts[1]}), Typeface.NORMAL));
        assertNull(helpers.createFallbackTypeface(context, Collections.emptyList(), Typeface.NORMAL));
    }

    /**
     * normalizeAlias lower-cases "Foo-Bar 2" and drops its hyphen, space and digit. "pdf 417",
     * "qr" and "AZTEC-CODE" each find their entry whatever their case or separators, while null,
     * blank input and the unknown "ean" find none.
     */
    @Test
    public void entriesMatchByNameThenAlias() throws IOException {
        assertEquals("foobar", AppHelpers.normalizeAlias("Foo-Bar 2"));
        assertSame(NamedEntry.PDF_417, AppHelpers.findMatchingEntry("pdf 417"));
        assertSame(NamedEntry.QR_CODE, AppHelpers.findMatchingEntry("qr"));
        assertSame(NamedEntry.AZTEC, AppHelpers.findMatchingEntry("AZTEC-CODE"));
        assertNull(AppHelpers.findMatchingEntry(null));
        assertNull(AppHelpers.findMatchingEntry(" \t"));
        assertNull(AppHelpers.findMatchingEntry("ean"));
    }

    /** Stands in for the device's open-id provider; a reply other than 1000 drops it from the device. */
    public static class OpenIdSource extends ContentProvider {
        /**
         * Set by the test before each query: the value, the code and the expiry in millis, given
         * as one row in the cursor's column order.
         */
        static Object[] reply;
        /**
         * Collects the first selection argument of each query, which shows how many times the
         * provider was actually asked.
         */
        static final List<String> args = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            args.add(selectionArgs[0]);
            // The removal happens before the reply is returned, so this query still answers but
            // later lookups find no provider.
            if ((int) reply[1] != 1000) {
                shadowOf(getContext().getPackageManager()).removeProvider(new ComponentName(getContext(), OpenIdSource.class));
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"value", "code", "expired"});
            cursor.addRow(reply);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void getOpenIdQueriesTheProviderAndCachesTheId() {
        AppHelpers helpers = new AppHelpers(0, false);
        assertNull(helpers.getOpenId(null));
        assertNull(helpers.getOpenId(context));

        ProviderInfo info = new ProviderInfo();
        info.authority = "com.meizu.flyme.openidsdk";
        info.name = OpenIdSource.class.getName();
        info.packageName = context.getPackageName();
        Robolectric.buildContentProvider(OpenIdSource.class).create(info);
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        OpenIdClient.getInstance().isSupported(context, true);

        long now = System.currentTimeMillis();
        // An ID whose expiry has already passed is returned but not kept, so the next call queries
        // the provider again.
        OpenIdSource.reply = new Object[]{"id-1", 1000, now - 1};
        assertEquals("id-1", helpers.getOpenId(context));
        OpenIdSource.reply = new Object[]{"id-2", 1000, now + 60_000};
        assertEquals("id-2", helpers.getOpenId(context));
        // id-2 expires a minute from now and is served from the cache, so id-3 is never fetched
        // and the provider sees only two "oaid" queries.
        OpenIdSource.reply = new Object[]{"id-3", 1000, now + 60_000};
        assertEquals("id-2", helpers.getOpenId(context));
        assertEquals(Arrays.asList("oaid", "oaid"), OpenIdSource.args);

        // Zeroing the cache's expiry forces a new query. Code 1001 still returns id-4, but the
        // provider drops itself and id-4 is not served from the cache, so the following call gives
        // null.
        OpenIdClient.getInstance().cache.expiresAt = 0;
        OpenIdSource.reply = new Object[]{"id-4", 1001, now + 60_000};
        assertEquals("id-4", helpers.getOpenId(context));
        assertNull(helpers.getOpenId(context));
    }

    /**
     * The (8, false) helper's get returns 4. The (null, 0, 0) helper builds a PrioritySchedule
     * with one config per EventPriority. VERY_LOW waits a day (86,400,000 ms) and needs an
     * unmetered network and an idle device, DEFAULT waits 30 s, and HIGHEST needs no flags.
     */
    @Test
    public void getBuildsAScheduleForEveryPriorityAndCreateWrapsThePlugins() {
        assertEquals(4, new AppHelpers(8, false).get());
        PrioritySchedule schedule = (PrioritySchedule) new AppHelpers(null, 0, 0).get();
        assertEquals(EventPriority.values().length, schedule.configs.size());
        PriorityConfig veryLow = schedule.configs.get(EventPriority.VERY_LOW);
        assertEquals(86_400_000L, veryLow.delta);
        assertEquals(Set.of(JobFlag.NETWORK_UNMETERED, JobFlag.DEVICE_IDLE), veryLow.flags);
        assertEquals(30_000L, schedule.configs.get(EventPriority.DEFAULT).delta);
        assertTrue(schedule.configs.get(EventPriority.HIGHEST).flags.isEmpty());

        // create wraps the exact set instance the lookup returns for PluginInfo, which assertSame
        // checks.
        Set<PluginInfo> plugins = Set.of(new PluginInfo());
        ComponentLookup lookup = new ComponentLookup() {
            @Override
            public <T> Set<T> getSet(Class<T> type) {
                return type == PluginInfo.class ? (Set<T>) plugins : Collections.emptySet();
            }
        };
        assertSame(plugins, ((PluginInfoSet) new AppHelpers(0, false).create(lookup)).plugins);

        // onFailure logs under OptionalModuleUtils with the exception attached as the throwable.
        new AppHelpers(0, false).onFailure(new IllegalStateException("no module"));
        assertEquals("no module", ShadowLog.getLogsForTag("OptionalModuleUtils").get(0).throwable.getMessage());
    }
}
