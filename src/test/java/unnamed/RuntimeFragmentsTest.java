/*
 * Checks several small runtime pieces on their own. ReversedList is tested as a writable view of
 * an ArrayList read from the end, alongside ThrowableUtils.addSuppressedSafely and
 * SnapshotFileReader's choice of which snapshot files to return or delete. The profile installer's
 * frame callback and its FileHeader record, and FoldingFeatureFilter on sidecar display features,
 * are covered too. Files are written under the app's files directory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AtomicFile;
import android.view.Choreographer;
import androidx.profileinstaller.ProfileInstallerInitializer;
import org.robolectric.RuntimeEnvironment;
import androidx.window.sidecar.SidecarDisplayFeature;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The small library fragments of the runtime area, each reached as its library reaches it. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeFragmentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reversedListViewReadsAndWritesTheBackingListFromTheEnd() {
        ArrayList<Object> items = new ArrayList<>(Arrays.asList(1, 2, 3));
        ReversedList view = new ReversedList(items);
        assertEquals(Arrays.asList(3, 2, 1), new ArrayList<>(view));
        // Traced on the backing list: [1,2,3] becomes [1,2,3,4] (view index 0 is the list's end),
        // then [0,1,2,3,4]; set(1,30) replaces the 3 at view index 1.
        view.add(0, 4);
        view.add(view.size(), 0);
        view.set(1, 30);
        assertEquals(Arrays.asList(0, 1, 2, 30, 4), items);
        // View index 0 is the backing list's last element, 4; the list is now [0,1,2,30].
        assertEquals(4, view.remove(0));
        // On the view [30,2,1,0], the iterator starts before 2; add(5) inserts right after it in
        // view order.
        ListIterator it = view.listIterator(1);
        assertEquals(1, it.nextIndex());
        assertEquals(2, it.next());
        it.add(5);
        assertEquals(Arrays.asList(30, 2, 5, 1, 0), new ArrayList<>(view));
        // The view holds 5 elements, so index 5 is out of range for get, and 6 is out of range for
        // add.
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(5));
        assertThrows(IndexOutOfBoundsException.class, () -> view.add(6, 9));
    }

    @Test
    public void addSuppressedSkipsTheThrowableItself() {
        Exception pending = new Exception("pending");
        Exception handler = new IllegalStateException("handler");
        ThrowableUtils.addSuppressedSafely(pending, handler);
        // Adding a throwable to itself is skipped, so only the handler ends up suppressed.
        ThrowableUtils.addSuppressedSafely(pending, pending);
        assertArrayEquals(new Throwable[] {handler}, pending.getSuppressed());
    }

    @Test
    public void snapshotFileReaderReturnsAnOlderSnapshotOfTheSameVersionAndDeletesIt() throws Exception {
        SnapshotFileReader reader = new SnapshotFileReader(1000L, 2);
        AtomicFile file = snapshotFile("500 2 3 40");
        // Fields read in order age, version, count, stamp; age 500 is under the reader's 1000 and
        // version 2 matches its 2, so the snapshot is returned and the file deleted.
        Snapshot snapshot = (Snapshot) reader.invoke(file);
        assertEquals(2, snapshot.version);
        assertEquals(500L, snapshot.age);
        assertEquals(3, snapshot.count);
        assertEquals(40L, snapshot.stamp);
        assertFalse(file.getBaseFile().exists());
        // The current snapshot stays; another version or a malformed file gives nothing.
        file = snapshotFile("1000 2 3 40");
        // Age 1000 is not under 1000, so nothing is returned and the file stays.
        assertNull(reader.invoke(file));
        assertTrue(file.getBaseFile().exists());
        file = snapshotFile("500 3 3 40");
        // Version 3 against 2 gives null, and the file is deleted.
        assertNull(reader.invoke(file));
        assertFalse(file.getBaseFile().exists());
        // A zero count or a missing fourth field counts as malformed.
        assertNull(reader.invoke(snapshotFile("500 2 0 40")));
        assertNull(reader.invoke(snapshotFile("500 2 3")));
    }

    private AtomicFile snapshotFile(String text) throws Exception {
        File base = new File(context.getFilesDir(), "snapshot");
        try (FileOutputStream out = new FileOutputStream(base)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // The same base path is overwritten on each call, so each case reads only its own text.
        return new AtomicFile(base);
    }

    @Test
    public void frameCallbackWritesTheProfileAndItsCacheRecordReadsBack() throws Exception {
        File cache = new File(context.getFilesDir(), "profileInstalled");
        Choreographer.getInstance().postFrameCallback(new ProfileInstallFrameCallback(new ProfileInstallerInitializer(), context));
        // Running the main looper six seconds ahead lets the frame and any posts delayed behind it
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The record can appear after the looper has idled, so this polls for up to 100 × 50 ms,
        // five seconds.
        for (int i = 0; i < 100 && !cache.exists(); i++) {
            Thread.sleep(50);
        }
        FileHeader record = FileHeader.read(cache);
        assertEquals(1, record.versionMajor);
        File copy = new File(context.getFilesDir(), "copy");
        record.write(copy);
        FileHeader again = FileHeader.read(copy);
        // Writing and reading back gives an equal record with an equal hash.
        assertEquals(record, again);
        assertEquals(record.hashCode(), again.hashCode());
        // Changing only the minor version makes the records unequal.
        assertFalse(record.equals(new FileHeader(1, record.versionMinor + 1, record.createdAt, record.modifiedAt)));
    }

    @Test
    public void foldingFeatureFilterAcceptsOnlyFoldsWithoutArea() {
        // A fold whose rect has zero height (top and bottom both 100) passes, a fold 20 high does
        // not, and a hinge passes even with area.
        assertSame(Boolean.TRUE, FoldingFeatureFilter.INSTANCE.invoke(feature(SidecarDisplayFeature.TYPE_FOLD, new Rect(0, 100, 200, 100))));
        assertSame(Boolean.FALSE, FoldingFeatureFilter.INSTANCE.invoke(feature(SidecarDisplayFeature.TYPE_FOLD, new Rect(0, 100, 200, 120))));
        assertSame(Boolean.TRUE, FoldingFeatureFilter.INSTANCE.invoke(feature(SidecarDisplayFeature.TYPE_HINGE, new Rect(0, 100, 200, 120))));
    }

    private static SidecarDisplayFeature feature(int type, Rect rect) {
        SidecarDisplayFeature feature = new SidecarDisplayFeature();
        feature.setType(type);
        feature.setRect(rect);
        return feature;
    }
}
