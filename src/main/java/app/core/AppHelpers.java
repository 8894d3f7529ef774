/*
 * Gathers unrelated helpers in one class whose instances serve as several single-method callbacks,
 * with the int field kind recorded by every constructor and read by get to pick its result. Static
 * methods check whether a URL answers with a PDF, download a URL into the cache directory, match
 * user text against NamedEntry values through letter-only normalization, and load font files
 * through a ContentResolver into families from which the face nearest a requested style is chosen.
 * Instance methods log install result codes, register encoders, decode a barcode from a pixel
 * array, build a priority schedule and read an open id through a content provider backed by a
 * time-limited cache held on the OpenIdClient singleton. The static instance field is filled
 * lazily by ensureInstance.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class AppHelpers implements InstallResultCallback, OpenIdProvider, ValueProvider, ComponentFactory, FailureListener, EncoderConfigurator {

    /**
     * Set at construction and read only by get: kind 8 makes get return 4, any other kind makes it
     * build a schedule.
     */
    public final int kind;

    /**
     * ensureInstance fills this with a kind 0 instance whenever it finds it null.
     */
    public static AppHelpers instance;

    /**
     * Ignores all three arguments; kind is always 0x12, which is 18.
     */
    public AppHelpers(HelperConfig cfg, int arg, int arg2) {
        this.kind = 0x12;
    }

    public AppHelpers(int kind) {
        this.kind = kind;
        // Branches on kind after storing it: 14 builds a ConcurrentHashMap, every other value
        // builds a StateStore and a Settings filled from SettingDefaults with count 0.
        switch (kind) {
            case 14:
                new ConcurrentHashMap<>();
                return;
            default:
                new StateStore();
                Settings settings = new Settings();
                settings.first = SettingDefaults.FIRST;
                settings.second = SettingDefaults.SECOND;
                settings.count = 0;
                return;
        }
    }

    /**
     * Shared instances built with the two-argument constructor, which stores kind and runs no
     * switch, so they differ only in kind 1, 3 or 4.
     */
    public static final AppHelpers SCHEME_ONE = new AppHelpers(1, false);

    public static final AppHelpers SCHEME_THREE = new AppHelpers(3, false);

    public static final AppHelpers SCHEME_FOUR = new AppHelpers(4, false);

    /**
     * Opens the URL, sends the request with the given HTTP method and judges the response headers
     * alone. It returns false for a URL whose connection is not HTTP or HTTPS, true for a content
     * type equal to application/pdf, and otherwise true only when the content type is missing or
     * empty and Content-Disposition mentions .pdf. Example: application/pdf gives true, while
     * application/pdf;charset=binary fails the exact match and, being non-empty, also skips the
     * disposition check, giving false. A malformed URL or failed connect throws IOException.
     */
    public static boolean isPdfUrl(String urlString, String method) throws IOException {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            URLConnection generalConnection = url.openConnection();

            // Schemes such as file or jar yield other URLConnection types, which lead to an early
            // false with nothing to disconnect.
            connection = generalConnection instanceof HttpURLConnection ? (HttpURLConnection) generalConnection : null;

            if (connection == null) return false;

            // Redirects are followed so the headers judged are those of the final response.
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(method);

            // Only the headers are needed, so a GET asks for the first byte alone.
            if (method.equals("GET")) {
                connection.setRequestProperty("Range", "bytes=0-0");
            }
            // The request is sent here; the header getters below read the answered response.
            connection.connect();

            // Lower-casing with Locale.ROOT lets Application/PDF match and avoids locale-specific
            // case rules.
            String contentType = connection.getContentType();
            if (contentType != null) {
                contentType = contentType.toLowerCase(Locale.ROOT);
            }

            // Lowered as well, so .PDF in a file name is found by the case-sensitive contains
            // below.
            String contentDisposition = connection.getHeaderField("Content-Disposition");
            if (contentDisposition != null) {
                contentDisposition = contentDisposition.toLowerCase(Locale.ROOT);
            }
            // Calling equals on the literal handles a null content type without a separate check.
            if ("application/pdf".equals(contentType)) {
                return true;
            }
            // Without a content type, fall back to the file name in the disposition header.
            if (contentType == null || contentType.length() == 0) {
                // Example: with no content type, attachment; filename="Report.PDF" is lowered,
                // contains .pdf and gives true.
                if (contentDisposition != null && StringsKt.contains(contentDisposition, ".pdf", false)) {
                    return true;
                }
            }
            return false;
        } finally {
            // Runs on every path, including thrown exceptions, so each opened HTTP connection is
            // released.
            if (connection != null) connection.disconnect();
        }
    }


    /**
     * Maps codes 1 to 8, 10 and 11 to their names; any other code leaves the message empty. Only
     * codes 6, 7 and 8 produce output, logged as errors with the payload as the cause; every other
     * code is ignored.
     */
    @Override
    public void onInstallResult(int resultCode, Serializable serializable) {
        String resultMessage = "";
        if (resultCode == 1) {
            resultMessage = "RESULT_INSTALL_SUCCESS";
        } else if (resultCode == 2) {
            resultMessage = "RESULT_ALREADY_INSTALLED";
        } else if (resultCode == 3) {
            resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (resultCode == 4) {
            resultMessage = "RESULT_NOT_WRITABLE";
        } else if (resultCode == 5) {
            resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (resultCode == 6) {
            resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (resultCode == 7) {
            resultMessage = "RESULT_IO_EXCEPTION";
        } else if (resultCode == RESULT_PARSE_EXCEPTION) {
            resultMessage = "RESULT_PARSE_EXCEPTION";
        } else if (resultCode == RESULT_INSTALL_SKIP_FILE_SUCCESS) {
            resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (resultCode == RESULT_DELETE_SKIP_FILE_SUCCESS) {
            resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        if (isExceptionCode(resultCode)) {
            // For those codes the payload must be a Throwable or null, or the cast throws
            // ClassCastException.
            Log.e("ProfileInstaller", resultMessage, (Throwable) serializable);
        }
    }



    /**
     * Each list element must be a FontInfo array describing one family. The first family is the
     * primary one and must load at least one font, or null is returned; later families become
     * fallbacks in list order and are skipped when none of their fonts load. The style bits pick
     * the nearest font of the primary family only, and its FontStyle becomes the typeface style.
     * Any exception, such as an empty list or an element of another type, is logged and yields
     * null.
     */
    public Typeface createFallbackTypeface(Context context, List familyFontsList, int style) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily firstFamily = buildFontFamily((FontInfo[]) familyFontsList.get(0), contentResolver);
            if (firstFamily == null) return null;

            Typeface.CustomFallbackBuilder fallbackBuilder = new Typeface.CustomFallbackBuilder(firstFamily);

            // Starts at 1 because index 0 is already the primary family.
            for (int i = 1; i < familyFontsList.size(); i++) {
                FontFamily fallbackFamily = buildFontFamily((FontInfo[]) familyFontsList.get(i), contentResolver);
                if (fallbackFamily != null) {
                    fallbackBuilder.addCustomFallback(fallbackFamily);
                }
            }

            // findBestFont reads font 0, which a non-null family from buildFontFamily always has,
            // since its builder is only created once a font has loaded.
            FontStyle fontStyle = findBestFont(firstFamily, style).getStyle();
            fallbackBuilder.setStyle(fontStyle);
            return fallbackBuilder.build();
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            return null;
        }
    }

    /**
     * Streams the URL body into a new file named temp_ plus the current millis plus .pdf in the
     * app cache directory and returns that file. Both streams are closed through
     * Closeables.closeFinally on every path, which receives the error being thrown when opening
     * the output or copying fails, and that error is rethrown to the caller.
     */
    public static File downloadPdfToCache(Context context, String urlString) throws IOException {
        File cacheDir = context.getCacheDir();
        File tempFile = new File(cacheDir, "temp_" + System.currentTimeMillis() + ".pdf");

        // The network stream opens before the file is created, so a failed open throws without
        // creating a file.
        InputStream inputStream = new URL(urlString).openStream();
        try {
            FileOutputStream outputStream = new FileOutputStream(tempFile);
            try {
                // Copies with a buffer size of 8 * 1024 = 8192 bytes.
                StreamCopier.copy(inputStream, outputStream, 8 * 1024);
            } catch (Throwable copyError) {
                Closeables.closeFinally(outputStream, copyError);
                throw copyError;
            }
            Closeables.closeFinally(outputStream, null);
        } catch (Throwable error) {
            Closeables.closeFinally(inputStream, error);
            throw error;
        }
        Closeables.closeFinally(inputStream, null);
        return tempFile;
    }


    /**
     * Each call hands the registry one class and the shared INSTANCE of its encoder; the method
     * keeps no state of its own and calls register in this fixed order.
     */
    public void registerTypeAdapters(EncoderRegistry registry) {
        registry.register(SessionRecord.class, SessionRecordEncoder.INSTANCE);
        registry.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        registry.register(SessionStats.class, SessionStatsEncoder.INSTANCE);
        registry.register(SessionEvent.class, SessionEventEncoder.INSTANCE);
        registry.register(SessionOptions.class, SessionOptionsEncoder.INSTANCE);
        registry.register(SessionParams.class, SessionParamsEncoder.INSTANCE);
        registry.register(SessionDetails.class, SessionDetailsEncoder.INSTANCE);
        registry.register(SessionSummary.class, SessionSummaryEncoder.INSTANCE);
        registry.register(SessionStatus.class, SessionStatusEncoder.INSTANCE);
        registry.register(SessionReport.class, SessionReportEncoder.INSTANCE);
        registry.register(RequestRecord.class, RequestRecordEncoder.INSTANCE);
        registry.register(RequestInfo.class, RequestInfoEncoder.INSTANCE);
        registry.register(RequestStats.class, RequestStatsEncoder.INSTANCE);
        registry.register(RequestEvent.class, RequestEventEncoder.INSTANCE);
        registry.register(RequestOptions.class, RequestOptionsEncoder.INSTANCE);
        registry.register(RequestParams.class, RequestParamsEncoder.INSTANCE);
        registry.register(RequestDetails.class, RequestDetailsEncoder.INSTANCE);
        registry.register(RequestSummary.class, RequestSummaryEncoder.INSTANCE);
        registry.register(RequestStatus.class, RequestStatusEncoder.INSTANCE);
        registry.register(RequestReport.class, RequestReportEncoder.INSTANCE);
        registry.register(ResponseRecord.class, ResponseRecordEncoder.INSTANCE);
        registry.register(ResponseInfo.class, ResponseInfoEncoder.INSTANCE);
        registry.register(ResponseStats.class, ResponseStatsEncoder.INSTANCE);
        registry.register(ResponseEvent.class, ResponseEventEncoder.INSTANCE);
        registry.register(ResponseOptions.class, ResponseOptionsEncoder.INSTANCE);
        registry.register(ResponseParams.class, ResponseParamsEncoder.INSTANCE);
        registry.register(ResponseDetails.class, ResponseDetailsEncoder.INSTANCE);
        registry.register(ResponseSummary.class, ResponseSummaryEncoder.INSTANCE);
        registry.register(ResponseStatus.class, ResponseStatusEncoder.INSTANCE);
        registry.register(ResponseReport.class, ResponseReportEncoder.INSTANCE);
        registry.register(DeviceRecord.class, DeviceRecordEncoder.INSTANCE);
        registry.register(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        registry.register(DeviceStats.class, DeviceStatsEncoder.INSTANCE);
        registry.register(DeviceEvent.class, DeviceEventEncoder.INSTANCE);
        registry.register(DeviceOptions.class, DeviceOptionsEncoder.INSTANCE);
        registry.register(DeviceParams.class, DeviceParamsEncoder.INSTANCE);
        registry.register(DeviceDetails.class, DeviceDetailsEncoder.INSTANCE);
        registry.register(DeviceSummary.class, DeviceSummaryEncoder.INSTANCE);
        registry.register(DeviceStatus.class, DeviceStatusEncoder.INSTANCE);
        registry.register(DeviceReport.class, DeviceReportEncoder.INSTANCE);
        registry.register(MediaRecord.class, MediaRecordEncoder.INSTANCE);
        registry.register(MediaInfo.class, MediaInfoEncoder.INSTANCE);
        registry.register(MediaStats.class, MediaStatsEncoder.INSTANCE);
        registry.register(MediaEvent.class, MediaEventEncoder.INSTANCE);
        registry.register(MediaOptions.class, MediaOptionsEncoder.INSTANCE);
        registry.register(MediaParams.class, MediaParamsEncoder.INSTANCE);
        registry.register(MediaDetails.class, MediaDetailsEncoder.INSTANCE);
        registry.register(MediaSummary.class, MediaSummaryEncoder.INSTANCE);
        registry.register(StreamCopier.class, StreamCopierEncoder.INSTANCE);
        registry.register(MediaStatus.class, MediaStatusEncoder.INSTANCE);
        registry.register(MediaReport.class, MediaReportEncoder.INSTANCE);
        registry.register(ResourceRecord.class, ResourceRecordEncoder.INSTANCE);
        registry.register(ResourceInfo.class, ResourceInfoEncoder.INSTANCE);
        registry.register(ResourceStats.class, ResourceStatsEncoder.INSTANCE);
        registry.register(ResourceEvent.class, ResourceEventEncoder.INSTANCE);
        registry.register(ResourceOptions.class, ResourceOptionsEncoder.INSTANCE);
        registry.register(ResourceParams.class, ResourceParamsEncoder.INSTANCE);
        registry.register(ResourceDetails.class, ResourceDetailsEncoder.INSTANCE);
        registry.register(ResourceSummary.class, ResourceSummaryEncoder.INSTANCE);
        registry.register(ResourceStatus.class, ResourceStatusEncoder.INSTANCE);
        registry.register(ResourceReport.class, ResourceReportEncoder.INSTANCE);
        registry.register(InputRecord.class, InputRecordEncoder.INSTANCE);
        registry.register(PayResultHolder.class, PayResultHolderEncoder.INSTANCE);
        registry.register(InputInfo.class, InputInfoEncoder.INSTANCE);
        registry.register(InputStats.class, InputStatsEncoder.INSTANCE);
        registry.register(InputEvent.class, InputEventEncoder.INSTANCE);
        registry.register(InputOptions.class, InputOptionsEncoder.INSTANCE);
        registry.register(InputParams.class, InputParamsEncoder.INSTANCE);
        registry.register(InputDetails.class, InputDetailsEncoder.INSTANCE);
        registry.register(InputSummary.class, InputSummaryEncoder.INSTANCE);
        registry.register(InputStatus.class, InputStatusEncoder.INSTANCE);
        registry.register(DeviceChecks.class, DeviceChecksEncoder.INSTANCE);
        registry.register(InputReport.class, InputReportEncoder.INSTANCE);
        registry.register(OutputRecord.class, OutputRecordEncoder.INSTANCE);
        registry.register(OutputInfo.class, OutputInfoEncoder.INSTANCE);
        registry.register(OutputStats.class, OutputStatsEncoder.INSTANCE);
        registry.register(OutputEvent.class, OutputEventEncoder.INSTANCE);
        registry.register(OutputOptions.class, OutputOptionsEncoder.INSTANCE);
        registry.register(OutputParams.class, OutputParamsEncoder.INSTANCE);
        registry.register(OutputDetails.class, OutputDetailsEncoder.INSTANCE);
        registry.register(OutputSummary.class, OutputSummaryEncoder.INSTANCE);
        registry.register(OutputStatus.class, OutputStatusEncoder.INSTANCE);
        registry.register(OutputReport.class, OutputReportEncoder.INSTANCE);
        registry.register(TaskRecord.class, TaskRecordEncoder.INSTANCE);
        registry.register(TaskInfo.class, TaskInfoEncoder.INSTANCE);
        registry.register(TaskStats.class, TaskStatsEncoder.INSTANCE);
        registry.register(TaskEvent.class, TaskEventEncoder.INSTANCE);
        registry.register(TaskOptions.class, TaskOptionsEncoder.INSTANCE);
        registry.register(TaskParams.class, TaskParamsEncoder.INSTANCE);
        registry.register(TaskDetails.class, TaskDetailsEncoder.INSTANCE);
        registry.register(TaskSummary.class, TaskSummaryEncoder.INSTANCE);
        registry.register(TaskStatus.class, TaskStatusEncoder.INSTANCE);
        registry.register(TaskReport.class, TaskReportEncoder.INSTANCE);
        registry.register(StageRecord.class, StageRecordEncoder.INSTANCE);
        registry.register(StageInfo.class, StageInfoEncoder.INSTANCE);
        registry.register(Launcher.class, LauncherEncoder.INSTANCE);
        registry.register(StageStats.class, StageStatsEncoder.INSTANCE);
        registry.register(StageEvent.class, StageEventEncoder.INSTANCE);
        registry.register(StageOptions.class, StageOptionsEncoder.INSTANCE);
        registry.register(StageParams.class, StageParamsEncoder.INSTANCE);
        registry.register(StageDetails.class, StageDetailsEncoder.INSTANCE);
        registry.register(StageSummary.class, StageSummaryEncoder.INSTANCE);
        registry.register(Closeables.class, FailingCallback.INSTANCE);
        registry.register(StageStatus.class, StageStatusEncoder.INSTANCE);
        registry.register(StageReport.class, StageReportEncoder.INSTANCE);
        registry.register(CacheRecord.class, CacheRecordEncoder.INSTANCE);
        registry.register(CacheInfo.class, CacheInfoEncoder.INSTANCE);
        registry.register(CacheStats.class, CacheStatsEncoder.INSTANCE);
        registry.register(CacheEvent.class, CacheEventEncoder.INSTANCE);
        registry.register(CacheOptions.class, CacheOptionsEncoder.INSTANCE);
        registry.register(CacheParams.class, CacheParamsEncoder.INSTANCE);
        registry.register(CacheDetails.class, CacheDetailsEncoder.INSTANCE);
        registry.register(CacheSummary.class, CacheSummaryEncoder.INSTANCE);
        registry.register(CacheStatus.class, CacheStatusEncoder.INSTANCE);
        registry.register(CacheReport.class, CacheReportEncoder.INSTANCE);
        registry.register(ClientRecord.class, ClientRecordEncoder.INSTANCE);
        registry.register(ReflectionCache.class, ReflectionCacheEncoder.INSTANCE);
        registry.register(ClientInfo.class, ClientInfoEncoder.INSTANCE);
        registry.register(ClientStats.class, ClientStatsEncoder.INSTANCE);
        registry.register(ClientEvent.class, ClientEventEncoder.INSTANCE);
        registry.register(ClientOptions.class, ClientOptionsEncoder.INSTANCE);
        registry.register(ClientParams.class, ClientParamsEncoder.INSTANCE);
        registry.register(ClientDetails.class, ClientDetailsEncoder.INSTANCE);
        registry.register(ClientSummary.class, ClientSummaryEncoder.INSTANCE);
        registry.register(ClientStatus.class, ClientStatusEncoder.INSTANCE);
        registry.register(ClientReport.class, ClientReportEncoder.INSTANCE);
        registry.register(SourceRecord.class, SourceRecordEncoder.INSTANCE);
        registry.register(SourceInfo.class, SourceInfoEncoder.INSTANCE);
        registry.register(SourceStats.class, SourceStatsEncoder.INSTANCE);
        registry.register(SourceEvent.class, SourceEventEncoder.INSTANCE);
        registry.register(SourceOptions.class, SourceOptionsEncoder.INSTANCE);
        registry.register(SourceParams.class, SourceParamsEncoder.INSTANCE);
        registry.register(SourceDetails.class, SourceDetailsEncoder.INSTANCE);
        registry.register(SourceSummary.class, SourceSummaryEncoder.INSTANCE);
        registry.register(SourceStatus.class, SourceStatusEncoder.INSTANCE);
        registry.register(SourceReport.class, SourceReportEncoder.INSTANCE);
        registry.register(NetworkRecord.class, NetworkRecordEncoder.INSTANCE);
        registry.register(NetworkInfo.class, NetworkInfoEncoder.INSTANCE);
        registry.register(NetworkStats.class, NetworkStatsEncoder.INSTANCE);
        registry.register(NetworkEvent.class, NetworkEventEncoder.INSTANCE);
        registry.register(NetworkOptions.class, NetworkOptionsEncoder.INSTANCE);
    }


    // Keeps only the letters, lower-cased, so aliases compare loosely.
    public static final String normalizeAlias(String s) throws IOException {
        // Example: "Dark-Mode 2" keeps D, a, r, k, M, o, d, e and returns "darkmode".
        // Character.isLetter also accepts non-ASCII letters, and a null argument throws
        // NullPointerException at s.length().
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (Character.isLetter(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }


    /**
     * Returns the open id, or null when the context is null, the current application cannot be
     * resolved, the client reports no support, or the provider query yields no cursor. A value
     * still within its expiry is served from the client's cache; otherwise the provider is queried
     * and the result, with its expiry, is written back to that cache.
     */
    @Override
    public String getOpenId(Context context) {
        String oaid = null;
        if (context == null) return null;
        Context appContext;
        try {
            // The reflected Method is looked up once and kept in
            // ReflectionCache.currentApplication, so later calls only invoke it.
            if (ReflectionCache.currentApplication == null) {
                Method declaredMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication", null);
                ReflectionCache.currentApplication = declaredMethod;
                declaredMethod.setAccessible(true);
            }
            // Null parameter types selected the no-argument method, and invoke(null, null) calls
            // it statically with no arguments.
            appContext = (Context) ReflectionCache.currentApplication.invoke(null, null);
        } catch (Exception exception) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + exception.toString());
            appContext = null;
        }
        // Ends with null when no application was resolved or when the client rejects it with the
        // false flag.
        if (appContext == null ? true : !OpenIdClient.getInstance().isSupported(appContext, false)) {
            return null;
        }

        OpenIdClient openIdHelper = OpenIdClient.getInstance();
        Context applicationContext = context.getApplicationContext();

        // The cache object belongs to the client singleton, so the value and expiry stored below
        // are seen by every later call.
        OpenIdCache cachedValue = openIdHelper.cache;

        // A cached id is used until it expires.
        if (cachedValue.expiresAt > System.currentTimeMillis()) {
            oaid = cachedValue.value;
        } else if (openIdHelper.isSupported(applicationContext, true)) {
            Uri providerUri = Uri.parse("content://com.meizu.flyme.openidsdk/");
            Cursor cursor = null;
            try {
                // The cache's queryArgument is passed as the only selection argument.
                cursor = applicationContext.getContentResolver().query(providerUri, null, null,
                        new String[]{cachedValue.queryArgument}, null);
                // A null cursor leaves oaid null, so the method returns null.
                if (cursor == null) {
                    if (openIdHelper.isSupported(applicationContext, false)) {
                        "forceQuery isSupported : "
                                .concat(String.valueOf(openIdHelper.isSupported(applicationContext, true)));
                    }
                } else {
                    OpenIdResponse response = OpenIdClient.parseResponse(cursor);
                    oaid = response.value;
                    // Value and expiry are cached before the response code is checked, so even a
                    // response whose code is not 1000 is returned and reused until its expiry.
                    cachedValue.value = oaid;
                    cachedValue.expiresAt = response.expiresAt;

                    if (response.code != 1000) {
                        // Any code other than 1000 calls invalidate on the client with the
                        // application context.
                        openIdHelper.invalidate(applicationContext);
                        if (!openIdHelper.isSupported(applicationContext, false)) {
                            "not support, forceQuery isSupported: "
                                    .concat(String.valueOf(openIdHelper.isSupported(applicationContext, true)));
                        }
                    }
                }
            } catch (Exception exception) {
                // Exceptions from the query or parsing are swallowed; oaid keeps whatever was set
                // before the failure.
                exception.getMessage();
            } finally {
                // Once opened, the cursor is closed on every path.
                if (cursor != null) cursor.close();
            }
        }
        return oaid;

    }

    /**
     * Returns null for null or whitespace-only input. Otherwise it walks NamedEntry.ENTRIES in
     * order, comparing the normalized input with each entry's normalized name and then its
     * aliases, and returns the first hit, so an earlier entry wins when two share a normalized
     * form. Example: input "dark mode!" matches an alias "Dark_Mode" because both normalize to
     * "darkmode". No match gives null.
     */
    public static final NamedEntry findMatchingEntry(String userInput) throws IOException {
        if (userInput == null || StringsKt.isBlank(userInput)) {
            return null;
        }

        for (NamedEntry entry : NamedEntry.ENTRIES) {
            if (normalizeAlias(userInput).equals(normalizeAlias(entry.name()))) {
                return entry;
            }
            for (String alias : entry.aliases) {
                if (normalizeAlias(userInput).equals(normalizeAlias(alias))) {
                    return entry;
                }
            }
        }
        return null;
    }


    /**
     * Decodes one barcode from a width by height pixel array and reports its text through
     * onDecoded. When no barcode is found neither callback runs; any other exception logs its
     * message, when it has one, and then calls onError.
     */
    public void decodeBarcode(int[] pixels, int width, int height, TextCallback onDecoded, ErrorCallback onError) {
        try {
            PixelSource source = new PixelSource(width, height, pixels);

            // The thresholder starts with the shared EMPTY luminance array and 32 histogram
            // buckets before being wrapped as the reader input.
            HistogramThresholder thresholder = new HistogramThresholder();
            thresholder.source = source;
            thresholder.luminances = HistogramThresholder.EMPTY;
            thresholder.buckets = new int[32];
            BitmapInput input = new BitmapInput(thresholder, 9);

            BarcodeReader reader = new BarcodeReader(2);
            // The reader set is built lazily, only while it is still null.
            if (reader.readers == null) {
                reader.initReaders();
            }
            String text = reader.decode(input).text;
            onDecoded.invoke(text);
        } catch (BarcodeNotFoundException notFound) {
            notFound.getMessage();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("OSBARCZXingHelper", message);
            }
            onError.invoke();
        }
    }

    /**
     * Scores how far two styles are apart: a slant mismatch adds 2 and each full 100 of weight
     * difference adds 1, with integer division dropping the rest. Example: target 700 upright
     * against 400 italic scores 2 + 300 / 100 = 5, while against 650 upright it scores 0 + 50 /
     * 100 = 0.
     */
    public static int styleDistance(FontStyle source, FontStyle target) {
        int slantDistance = source.getSlant() == target.getSlant() ? 0 : 2;
        int weightDistance = Math.abs(source.getWeight() - target.getWeight()) / 100;
        return slantDistance + weightDistance;
    }

    /**
     * Turns the Typeface BOLD and ITALIC bits into a target of weight 700 or 400 and italic or
     * upright slant, then returns the font with the lowest styleDistance. The strict comparison
     * keeps the earliest font on ties. The family must hold at least one font, since font 0 is
     * read unconditionally.
     */
    public static Font findBestFont(FontFamily family, int style) {
        boolean isBold = (style & Typeface.BOLD) != 0;
        boolean isItalic = (style & Typeface.ITALIC) != 0;
        FontStyle targetStyle = new FontStyle(isBold ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL, isItalic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);

        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(targetStyle, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font currentFont = family.getFont(i);
            int score = styleDistance(targetStyle, currentFont.getStyle());
            if (score < bestScore) {
                bestScore = score;
                bestFont = currentFont;
            }
        }
        return bestFont;
    }

    /**
     * Opens each FontInfo uri read-only and builds a Font with its weight, slant and collection
     * index; the first loaded font starts the family builder and later ones are added to it. A
     * null descriptor skips that font, and an IOException from opening or building skips it with a
     * warning; the descriptor is closed whether the build succeeds or fails, and other throwables
     * propagate after closing. Returns null when no font loaded, including for an empty array.
     */
    public static FontFamily buildFontFamily(FontInfo[] fontArray, ContentResolver cr) {
        FontFamily.Builder fontBuilder = null;
        for (FontInfo font : fontArray) {
            try {
                android.os.ParcelFileDescriptor pfd = cr.openFileDescriptor(font.uri, "r", null);
                if (pfd == null) continue;
                try {
                    Font loadedFont = new Font.Builder(pfd).setWeight(font.weight).setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT).setTtcIndex(font.ttcIndex).build();
                    if (fontBuilder == null) {
                        fontBuilder = new FontFamily.Builder(loadedFont);
                    } else {
                        fontBuilder.addFont(loadedFont);
                    }
                } catch (Throwable loadError) {
                    try {
                        pfd.close();
                    } catch (Throwable closeError) {
                        // A failure in close is attached to the build error instead of replacing
                        // it.
                        loadError.addSuppressed(closeError);
                    }
                    throw loadError;
                }
                pfd.close();
            } catch (IOException e) {
                Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            }
        }
        if (fontBuilder == null) {
            return null;
        }
        return fontBuilder.build();
    }

    /**
     * Synchronized so concurrent first callers create a single shared instance.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new AppHelpers(0, false);
        }
    }

    public AppHelpers(int kind, boolean ignoredPrimitive) {
        this.kind = kind;
    }

    /**
     * Kind 8 returns the boxed Integer 4. Any other kind builds a new PrioritySchedule on every
     * call, with a TimeSource(15) clock and one PriorityConfig for each of DEFAULT, HIGHEST and
     * VERY_LOW.
     */
    @Override
    public Object get() {
        if (this.kind != 0x8) {
            TimeSource clock = new TimeSource(15);
            HashMap<EventPriority, PriorityConfig> map = new HashMap<>();
            Set<JobFlag> defaultFlags = Collections.emptySet();
            if (defaultFlags == null) {
                throw new NullPointerException("Null flags");
            }
            // DEFAULT gets 30 seconds, which is 30000 ms, and one day, which is 86400000 ms, with
            // no flags.
            map.put(EventPriority.DEFAULT, new PriorityConfig(TimeUnit.SECONDS.toMillis(30), TimeUnit.DAYS.toMillis(1), defaultFlags));
            Set<JobFlag> highestFlags = Collections.emptySet();
            if (highestFlags == null) {
                throw new NullPointerException("Null flags");
            }
            // HIGHEST gets 1000 ms and the same one day, also with no flags.
            map.put(EventPriority.HIGHEST, new PriorityConfig(TimeUnit.SECONDS.toMillis(1), TimeUnit.DAYS.toMillis(1), highestFlags));
            if (Collections.emptySet() == null) {
                throw new NullPointerException("Null flags");
            }
            // VERY_LOW uses one day for both values and requires both NETWORK_UNMETERED and
            // DEVICE_IDLE, held in an unmodifiable set.
            Set<JobFlag> veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(JobFlag.NETWORK_UNMETERED, JobFlag.DEVICE_IDLE)));
            if (veryLowFlags == null) {
                throw new NullPointerException("Null flags");
            }
            map.put(EventPriority.VERY_LOW, new PriorityConfig(TimeUnit.DAYS.toMillis(1), TimeUnit.DAYS.toMillis(1), veryLowFlags));
            // Any EventPriority constant without an entry throws IllegalStateException, so a new
            // priority needs its own put above.
            if (map.keySet().size() < EventPriority.values().length) {
                throw new IllegalStateException("Not all priorities have been configured");
            }
            new HashMap<>();
            return new PrioritySchedule(clock, map);
        }
        return 4;
    }

    /**
     * Wraps the container's set of PluginInfo components in a new PluginInfoSet on each call.
     */
    @Override
    public Object create(ComponentLookup container) {
        return new PluginInfoSet(container.getSet(PluginInfo.class));
    }

    /**
     * Only logs the failure as an error; nothing is rethrown and no state changes.
     */
    @Override
    public void onFailure(Exception exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", exception);

    }

    // Codes 6, 7 and 8 carry the exception that caused them.
    private static boolean isExceptionCode(int resultCode) {
        return resultCode == 6 ||
                resultCode == 7 ||
                resultCode == RESULT_PARSE_EXCEPTION;
    }



    /**
     * Codes 8, 10 and 11 are named here, while 1 to 7 appear as literals in onInstallResult.
     */
    private static final int RESULT_PARSE_EXCEPTION = 8;
    private static final int RESULT_INSTALL_SKIP_FILE_SUCCESS = 10;
    private static final int RESULT_DELETE_SKIP_FILE_SUCCESS = 11;
}
