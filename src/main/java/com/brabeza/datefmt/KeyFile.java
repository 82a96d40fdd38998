package com.brabeza.datefmt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The registration key file. No key format is known, so no key is accepted.
 */
class KeyFile {

    static boolean exists(String path) {
        File f = new File(path);
        // A directory or an unreadable file counts as absent.
        return f.isFile() && f.canRead();
    }

    static String read(String path) throws IOException {
        // Decoded with the platform's default charset, and surrounding whitespace and newlines are
        // dropped.
        return new String(Files.readAllBytes(Paths.get(path))).trim();
    }

    static boolean isValid(String key, int reg) {
        return false;
    }

    static boolean isTrial(String key) {
        return true;
    }

    static boolean isLimited(String key) {
        return true;
    }
}
