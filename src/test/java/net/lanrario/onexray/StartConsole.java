package net.lanrario.onexray;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.net.Uri;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import io.flutter.plugin.common.JSONMethodCodec;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.DiagnosticsEndpoint;
import standin.HealthCheckHost;
import standin.ProfileService;
import standin.UpdateServer;

/**
 * The start: MainActivity runs under Robolectric and this console plays the Dart side. Each input
 * line is "<channel> <method> [JSON arguments]" (a channel without a dot or "flutter/" is one of
 * the app's, "com.vrubivpn.android/<channel>"), or "intent <uri>", which hands the activity a
 * link, or "tap <view id> <url>", the device's user tapping a link in a platform view's page, or
 * "<channel> <JSON message>" on a message channel, "key <key code> [handled]", the device's user
 * pressing a key (Dart's framework handling it or not), "setting <name> <value>", the device's user
 * changing a system setting, "tile", the user tapping the quick-settings tile, "widget", the
 * launcher adding the app's widget (whose text is printed whenever it changes), or
 * "health-check off|on", which takes the health-check host down or up, or "wait <seconds>". A
 * call prefixed "async" is sent without waiting. "home_widget" is the home_widget plugin's channel,
 * not the app's. It prints each reply and everything the app sends to the Dart side. The backends'
 * stand-ins run beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceVpn.ShadowVpnService.class, DeviceVpn.ShadowBuilder.class, DeviceSystemUi.class,
        AppHost.ShadowMediaScanner.class, DeviceInstaller.Archives.class, DeviceInstaller.Session.class})
public class StartConsole {
    /** The app's Google web client id, a placeholder, which the credential provider knows. */
    private static final String GOOGLE_CLIENT = "vrubi-start.apps.googleusercontent.com";
    private static final String[] TILE_STATES = {"unavailable", "inactive", "active"};
    private static final PrintStream out = System.out;
    /** The text each widget the launcher added shows, as last printed. */
    private static final Map<Integer, String> widgets = new LinkedHashMap<>();

    public static void main(String[] args) {
        // A property, since the test below runs in Robolectric's class loader, with statics of its own.
        if (args.length > 0) System.setProperty("console.input", args[0]);
        Request request = Request.method(StartConsole.class, "run");
        for (Failure failure : new JUnitCore().run(request).getFailures()) {
            System.err.println(failure.getTrace());
            System.exit(1);
        }
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        ProfileService profiles = ProfileService.start();
        DiagnosticsEndpoint diagnostics = DiagnosticsEndpoint.start();
        HealthCheckHost[] healthCheck = {HealthCheckHost.start()};
        UpdateServer updates = UpdateServer.start();
        updates.offer(Files.readAllBytes(DeviceInstaller.RELEASE.toPath()), 2, "1.1");
        CredentialProviderPlayServicesImpl.registeredClients.add(GOOGLE_CLIENT);
        String inputFile = System.getProperty("console.input");
        try (BufferedReader in = new BufferedReader(inputFile == null ? new InputStreamReader(System.in) : new FileReader(inputFile))) {
            AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
            out.println("started " + host.activity.getClass().getName());
            print(host);
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                out.println("> " + line);
                boolean async = line.startsWith("async ");
                String[] parts = line.substring(async ? 6 : 0).trim().split("\\s+", 3);
                if (parts[0].equals("intent") && parts.length > 1) {
                    host.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
                } else if (parts[0].equals("tap") && parts.length > 2) {
                    out.println("< " + (host.tap(Integer.parseInt(parts[1]), parts[2]) ? "kept by the page" : "loaded"));
                } else if (parts[0].equals("widget")) {
                    int id = host.addWidget();
                    widgets.put(id, null);
                    List<String> providers = new ArrayList<>();
                    for (AppWidgetProviderInfo provider : AppWidgetManager.getInstance(host.activity).getInstalledProviders()) {
                        providers.add(provider.provider.flattenToShortString());
                    }
                    out.println("< widget " + id + " added; providers " + providers);
                } else if (parts[0].equals("key") && parts.length > 1) {
                    boolean handled = parts.length > 2 && parts[2].equals("handled");
                    host.keysHandledOn = handled ? Set.of("flutter/keydata", "flutter/keyevent") : Set.of();
                    host.key(Integer.parseInt(parts[1]));
                    out.println("< " + (handled ? "handled" : "not handled") + " by Dart" + (host.activity.isFinishing() ? "; the activity finishes" : ""));
                } else if (parts[0].equals("setting") && parts.length > 2) {
                    host.setting(parts[1], parts[2]);
                } else if (parts.length > 1 && "{[\"".indexOf(parts[1].charAt(0)) >= 0) {
                    try {
                        Object message = JSONMethodCodec.unwrap(new JSONTokener(line.substring(parts[0].length()).trim()).nextValue());
                        out.println("< " + AppHost.show(host.message(parts[0], message)));
                    } catch (org.json.JSONException e) {
                        out.println("? bad JSON: " + e.getMessage());
                        continue;
                    }
                } else if (parts[0].equals("tile")) {
                    out.println("< tile " + TILE_STATES[host.tapTile()]);
                } else if (parts[0].equals("wait") && parts.length > 1) {
                    host.pumpUntil(() -> false, Long.parseLong(parts[1]) * 1000);
                } else if (parts[0].equals("health-check") && parts.length > 1) {
                    healthCheck[0].close();
                    if (parts[1].equals("on")) healthCheck[0] = HealthCheckHost.start();
                } else if (parts.length < 2) {
                    out.println("? expected: <channel> <method> [JSON arguments], or intent <uri>");
                    continue;
                } else {
                    String channel = parts[0].contains(".") || parts[0].startsWith("flutter/") || parts[0].startsWith("home_widget") ? parts[0] : "com.vrubivpn.android/" + parts[0];
                    Object arguments = null;
                    if (parts.length > 2) {
                        try {
                            arguments = JSONMethodCodec.unwrap(new JSONTokener(parts[2]).nextValue());
                        } catch (org.json.JSONException e) {
                            out.println("? bad JSON: " + e.getMessage());
                            continue;
                        }
                    }
                    if (async) host.send(channel, parts[1], arguments);
                    else out.println("< " + AppHost.show(host.call(channel, parts[1], arguments)));
                }
                // A call sent without waiting leaves the app no time before the next line.
                if (!async) host.pumpUntil(() -> false, 300);
                print(host);
            }
        } finally {
            profiles.close();
            diagnostics.stop();
            healthCheck[0].close();
            updates.close();
        }
    }

    private static void print(AppHost host) {
        for (String heard : host.heard) out.println("  " + heard);
        host.heard.clear();
        for (Map.Entry<Integer, String> widget : widgets.entrySet()) {
            String text = host.widgetText(widget.getKey());
            if (text != null && !text.equals(widget.getValue())) out.println("  widget " + widget.getKey() + " " + AppHost.show(text));
            widget.setValue(text);
        }
        for (File document : host.documents) out.println("  document " + document + " holds " + contents(document));
        host.documents.clear();
    }

    /** A document's bytes, as text; nothing when the app wrote none. */
    private static String contents(File document) {
        try {
            return AppHost.show(new String(Files.readAllBytes(document.toPath()), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            return "nothing";
        }
    }
}
