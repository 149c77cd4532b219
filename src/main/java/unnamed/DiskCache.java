package unnamed;

import okhttp3.internal.io.FileSystem;
import okio.BufferedSink;
import okio.Okio;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

@SuppressWarnings({"WeakerAccess", "UnnecessaryInterfaceModifier", "NullableProblems"})
public final class DiskCache implements Closeable, Flushable {
    static final Pattern VALID_KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");

    private long maxSize;
    int redundantOpCount;

    /**
     * Sequence number handed to each committed edit.
     */
    private long nextSequence = 0;

    /**
     * True if this cache has been closed.
     */
    boolean closed;

    int valueCount;

    /**
     * The number of bytes of values.
     */
    private long size = 0;

    LinkedHashMap<String, Entry> entries;

    boolean needsTrim;

    boolean initialized;


    BufferedSink journalWriter;

    private Executor executor;

    FileSystem fileSystem;

    private Runnable cleanupTask;

    /**
     * Opens the cache in the directory: its journal is appended to, and cleanups that trim it to
     * maxSize run on the executor.
     */
    public static DiskCache open(FileSystem fileSystem, File directory, int valueCount, long maxSize, Executor executor)
            throws IOException {
        final DiskCache cache = new DiskCache();
        cache.fileSystem = fileSystem;
        cache.valueCount = valueCount;
        cache.maxSize = maxSize;
        cache.executor = executor;
        cache.entries = new LinkedHashMap<>(0, 0.75f, true);
        cache.journalWriter = Okio.buffer(fileSystem.appendingSink(new File(directory, "journal")));
        cache.cleanupTask = new Runnable() {
            @Override
            public void run() {
                synchronized (cache) {
                    try {
                        cache.trimToSize();
                    } catch (IOException e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        };
        cache.initialized = true;
        return cache;
    }

    synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }

        // If this edit is creating the entry for the first time, every index must have a value.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i]) {
                    editor.abort();
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
                if (!fileSystem.exists(entry.dirtyFiles[i])) {
                    editor.abort();
                    return;
                }
            }
        }

        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success) {
                if (fileSystem.exists(dirty)) {
                    File clean = entry.cleanFiles[i];
                    fileSystem.rename(dirty, clean);
                    long oldLength = entry.lengths[i];
                    long newLength = fileSystem.size(clean);
                    entry.lengths[i] = newLength;
                    size = size - oldLength + newLength;
                }
            } else {
                fileSystem.delete(dirty);
            }
        }

        redundantOpCount++;
        entry.currentEditor = null;
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.writeUtf8("CLEAN").writeByte(' ');
            journalWriter.writeUtf8(entry.key);
            entry.writeLengths(journalWriter);
            journalWriter.writeByte('\n');
            if (success) {
                entry.sequenceNumber = nextSequence++;
            }
        } else {
            entries.remove(entry.key);
            journalWriter.writeUtf8("REMOVE").writeByte(' ');
            journalWriter.writeUtf8(entry.key);
            journalWriter.writeByte('\n');
        }
        journalWriter.flush();

        if (size > maxSize || needsRebuild()) {
            executor.execute(cleanupTask);
        }
    }

    boolean needsRebuild() {
        return redundantOpCount >= 2000
                    && redundantOpCount >= entries.size();
    }

    boolean removeEntry(Entry entry) throws IOException {
        if (entry.currentEditor != null) {
            entry.currentEditor.revert();
        }

        for (int i = 0; i < valueCount; i++) {
            fileSystem.delete(entry.cleanFiles[i]);
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }

        redundantOpCount++;
        journalWriter.writeUtf8("REMOVE").writeByte(' ').writeUtf8(entry.key).writeByte('\n');
        entries.remove(entry.key);

        if (needsRebuild()) {
            executor.execute(cleanupTask);
        }

        return true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    private synchronized void checkNotClosed() {
        if (isClosed()) {
            throw new IllegalStateException("cache is closed");
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        if (!initialized) {
            return; // Nothing to flush.
        }

        checkNotClosed();
        trimToSize();
        journalWriter.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        if (!initialized | closed) {
            closed = true;
            return;
        }
        // Copying for safe iteration.
        for (Entry entry : entries.values().toArray(new Entry[entries.size()])) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
        closed = true;
    }

    void trimToSize() throws IOException {
        while (size > maxSize) {
            removeEntry(entries.values().iterator().next());
        }
        needsTrim = false;
    }

    private final class Entry {
        String key;

        /**
         * Lengths of this entry's files.
         */
        long[] lengths;
        File[] dirtyFiles;
        File[] cleanFiles;

        /**
         * True if this entry has ever been published.
         */
        boolean readable;

        /**
         * The ongoing edit or null if this entry is not being edited.
         */
        Editor currentEditor;

        /**
         * The sequence number of the most recently committed edit to this entry.
         */
        long sequenceNumber;

        void writeLengths(BufferedSink writer) throws IOException {
            for (long length : lengths) {
                writer.writeByte(' ').writeDecimalLong(length);
            }
        }
    }

    /**
     * Edits the values for an entry.
     */
    @SuppressWarnings("unused")
    public final class Editor {
        Entry entry;
        DiskCache cache;
        /**
         * True once this edit has been aborted.
         */
        private boolean done;
        /**
         * Whether a value has been written for each index.
         */
        boolean[] written;

        // Deletes this edit's dirty files and detaches it from its entry.
        void revert() {
            if (entry.currentEditor == this) {
                for (int i = 0; i < cache.valueCount; i++) {
                    try {
                        cache.fileSystem.delete(entry.dirtyFiles[i]);
                    } catch (IOException ignored) {
                    }
                }
                entry.currentEditor = null;
            }
        }

        /**
         * Aborts this edit. This releases the edit lock so another edit may be started on the same key.
         */
        public void abort() throws IOException {
            synchronized (cache) {
                if (done) {
                    throw new IllegalStateException();
                }
                if (entry.currentEditor == this) {
                    cache.completeEdit(this, false);
                }
                done = true;
            }
        }
    }
}
