package org.cocos2dx.lib;

/**
 * String resource ids.
 */
public final class R {

    private R() {
    }

    public static final class string {
        public static int done = 0x7f0b000c;
        public static int go = 0x7f0b0010;
        public static int next = 0x7f0b004e;
        public static int search = 0x7f0b006e;
        public static int send = 0x7f0b006f;

        private string() {
        }
    }
}
