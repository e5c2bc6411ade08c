/*
 * Buffers connection-diagnostic JSON reports in a local SQLite table named "pending" and posts
 * them in batches over HTTPS. insertEvent writes one row inside a transaction. It trims rows by
 * age and by count, then signals eventChannel. uploadPendingEvents reads the oldest rows, deletes
 * malformed ones, and posts valid ones in batches of up to 16. It posts at most 4 batches per call
 * and deletes each batch once the server accepts or permanently rejects it. Any other outcome sets
 * backoffUntil and stops. The constructor also launches a coroutine and registers a
 * default-network callback, and both are bound to this instance.
 */
package unnamed;

import androidx.core.math.MathUtils;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import java.nio.charset.StandardCharsets;
import kotlin.jvm.internal.Intrinsics;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiagnosticsUploader {

    public final int appVersionCode;
    /**
     * Conflated, so it holds at most one pending Unit and repeated signals merge into one.
     */
    public final Channel<Unit> eventChannel;
    /**
     * A deadline on the SystemClock.elapsedRealtime clock, in milliseconds. It is set only when a
     * batch upload fails.
     */
    public long backoffUntil;
    public final Context context;
    public final EventDbHelper dbHelper;

    /**
     * getPackageInfo throws NameNotFoundException if the package name cannot be resolved.
     */
    public DiagnosticsUploader(final Context context) throws PackageManager.NameNotFoundException {
        context.getClass();
        this.context = context;
        // Database file name and schema version 1 are passed to EventDbHelper.
        this.dbHelper = new EventDbHelper(context, "vrubi-connection-diagnostics.db", null, 1);
        this.eventChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        // The long version code is clamped into 1..Integer.MAX_VALUE before the int cast, so a
        // long code above 2147483647 becomes 2147483647 rather than wrapping.
        this.appVersionCode =
                (int)
                        MathUtils.clamp(
                                context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode(),
                                1L,
                                Integer.MAX_VALUE);
        // Starts a CoroutineTask that holds this uploader, in NetworkEventTracker.scope.
        CoroutineUtil.launch(NetworkEventTracker.scope, null, null, new CoroutineTask(this, null, (byte) 4), 3);
        // Any failure while getting ConnectivityManager or registering the callback is swallowed,
        // so construction still succeeds, just without network change notifications.
        try {
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            if (connectivityManager != null) {
                connectivityManager.registerDefaultNetworkCallback(new DefaultNetworkCallback(this, (byte) 1));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Returns the HTTP status code. A body over 8192 bytes, or a process-wide CookieHandler being
     * installed, is refused through Failures, and 0 is returned if that call comes back.
     */
    public static final int postPayload(byte[] body) throws IOException {
        if (!(body.length <= 8192)) {
            Failures.illegalArgument("Failed requirement.");
            return 0;
        }
        if (CookieHandler.getDefault() == null) {
            // Proxy.NO_PROXY makes the connection go direct, bypassing any configured proxy.
            URLConnection openConnection = new URL("https://vpn.example/api/miniapp/android/connection-diagnostics").openConnection(Proxy.NO_PROXY);
            openConnection.getClass();
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) openConnection;
            try {
                httpsURLConnection.setRequestMethod("POST");
                // Redirects are not followed, so a 3xx code is returned as is, and the caller
                // treats it as a failure.
                httpsURLConnection.setInstanceFollowRedirects(false);
                httpsURLConnection.setUseCaches(false);
                httpsURLConnection.setConnectTimeout(5000);
                httpsURLConnection.setReadTimeout(5000);
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setRequestProperty("Content-Type", "application/json");
                httpsURLConnection.setRequestProperty("User-Agent", "Sample-Connection-Diagnostics/1");
                // Fixed-length streaming sends a Content-Length equal to the body size and avoids
                // chunked encoding.
                httpsURLConnection.setFixedLengthStreamingMode(body.length);
                OutputStream outputStream = httpsURLConnection.getOutputStream();
                try {
                    outputStream.write(body);
                } catch (Throwable th) {
                    // closeFinally closes the stream and attaches any close error to the write
                    // error before rethrowing.
                    CloseableKt.closeFinally(outputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(outputStream, null);
                return httpsURLConnection.getResponseCode();
            } finally {
                // Runs even if the write or getResponseCode throws, so the connection is always
                // released.
                httpsURLConnection.disconnect();
            }
        } else {
            Failures.illegalState("Check failed.");
            return 0;
        }
    }

    public final void insertEvent(String id, JSONObject report, long recordedAt) {
        EventDbHelper eventDbHelper = this.dbHelper;
        eventDbHelper.getClass();
        SQLiteDatabase writableDatabase = eventDbHelper.getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            // Rows older than seven days (604800000 ms) before this event's time are purged. For
            // example, recordedAt 1000000000 removes rows whose recorded_at is below 395200000.
            writableDatabase.delete("pending", "recorded_at < ?", new String[]{String.valueOf(recordedAt - 604800000)});
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", id);
            contentValues.put("recorded_at", Long.valueOf(recordedAt));
            contentValues.put("report", report.toString());
            // CONFLICT_IGNORE drops the new row instead of throwing when it breaks a table
            // constraint.
            writableDatabase.insertWithOnConflict("pending", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
            // LIMIT -1 means no limit in SQLite, so this deletes every row past the 64 newest by
            // rowid. For example, 70 rows leave the 64 newest and remove 6.
            writableDatabase.execSQL("DELETE FROM pending WHERE rowid IN (SELECT rowid FROM pending ORDER BY rowid DESC LIMIT -1 OFFSET 64)");
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
        // Runs only after the transaction ends. offer on a conflated channel does not suspend.
        this.eventChannel.offer(Unit.INSTANCE);
    }

    public final void uploadPendingEvents() throws JSONException {
        Object parsed;
        Object responseResult;

        // Does nothing while offline, so rows stay stored.
        if (NetworkEventTracker.getNetworkType(this.context) == NetworkType.OFFLINE) {
            return;
        }
        int batchesPosted = 0;
        Batch batch;
        while (true) {
            // At most 4 batches per call, and each batch holds up to 16 events.
            if (batchesPosted < 4) {
                long currentTimeMillis = System.currentTimeMillis();
                EventDbHelper eventDbHelper = this.dbHelper;

                String[] cutoffArgs = new String[1];
                cutoffArgs[0] = String.valueOf(currentTimeMillis - 604800000);
                SQLiteDatabase database = eventDbHelper.getWritableDatabase();
                database.getClass();

                // Purges expired rows before reading, using the current wall-clock time.
                database.delete("pending", "recorded_at < ?", cutoffArgs);
                ArrayList<String> sentIds = new ArrayList<>();
                ArrayList<String> invalidIds = new ArrayList<>();
                JSONArray events = new JSONArray();
                // Oldest rows come first because the query is ordered by rowid. It reads at most
                // 64 rows per batch pass.
                Cursor cursor =
                        database.query(
                                "pending",
                                new String[]{"id", "recorded_at", "report"},
                                null,
                                null,
                                null,
                                null,
                                "rowid",
                                "64");
                try {
                    // Only valid rows count toward the 16. Invalid rows are collected for deletion
                    // without limiting the batch.
                    while (sentIds.size() < 16 && cursor.moveToNext()) {
                        String id = cursor.getString(0);
                        try {
                            parsed = new JSONObject(cursor.getString(2));
                        } catch (Throwable th) {
                            parsed = ResultKt.createFailure(th);
                        }
                        // Any parse failure is turned into null, and that row then fails the
                        // validity check below.
                        boolean parseFailed = parsed instanceof Result.Failure;
                        if (parseFailed) {
                            parsed = null;
                        }
                        JSONObject event = (JSONObject) parsed;
                        // A row is valid only if it parses, has exactly 10 keys and its "id" field
                        // matches the id column. Every other row is deleted.
                        if (event == null || event.length() != 10 || !Intrinsics.areEqual(event.optString("id"), id)) {
                            id.getClass();
                            invalidIds.add(id);
                        } else {
                            // A future recorded_at, for example after a clock change, is clamped
                            // to age 0. For example, now 1000 and recorded 400 give ageMs 600.
                            long ageMs = currentTimeMillis - cursor.getLong(1);
                            if (ageMs < 0) {
                                ageMs = 0;
                            }
                            if (ageMs <= 604800000) {
                                // Added only to the copy being sent, after the 10-key check. The
                                // stored row is not changed.
                                event.put("ageMs", ageMs);
                                id.getClass();
                                sentIds.add(id);
                                events.put(event);
                            }
                        }
                    }
                } catch (Throwable th3) {
                    CloseableKt.closeFinally(cursor, th3);
                    throw th3;
                }
                CloseableKt.closeFinally(cursor, null);
                // Runs before the empty check, so malformed rows are deleted even when nothing is
                // sent.
                eventDbHelper.deleteIds(invalidIds);
                if (sentIds.isEmpty()) {
                    batch = null;
                } else {
                    // Body shape is {"events":[...]}, encoded as UTF-8.
                    String json = new JSONObject().put("events", events).toString();
                    json.getClass();
                    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                    bytes.getClass();
                    batch = new Batch(sentIds, bytes);
                }
                if (batch == null) {
                    return;
                }
                try {
                    // Any throwable from postPayload, including an IOException or a body over 8192
                    // bytes, becomes a null code and leads to the back-off branch.
                    responseResult = postPayload(batch.body);
                } catch (Throwable th2) {
                    responseResult = ResultKt.createFailure(th2);
                }
                if (responseResult instanceof Result.Failure) {
                    responseResult = null;
                }
                Integer responseCode = (Integer) responseResult;
                // Accepted or permanently rejected batches are removed; anything else backs off for a minute
                boolean handled = (responseCode != null && responseCode.intValue() == 204) || (responseCode != null && responseCode.intValue() == 400) || ((responseCode != null && responseCode.intValue() == 413) || (responseCode != null && responseCode.intValue() == 415));
                if (handled) {
                    this.dbHelper.deleteIds(batch.ids);
                    batchesPosted++;
                } else {
                    // Uses elapsedRealtime, so wall-clock changes do not shorten the wait. For
                    // example, 1000000 gives a deadline of 1060000.
                    this.backoffUntil = SystemClock.elapsedRealtime() + 60000;
                    return;
                }
            } else {
                return;
            }
        }
    }
}
