/*
 * Implements one reader operation for this package's JSON reader. Given an h, it delegates to
 * h.o(); otherwise it takes the reader's peeked token state and rewrites it. Peek values 12, 13
 * and 14 become 8, 9 and 10. Any other value raises an IllegalStateException whose message
 * interleaves the four MESSAGES strings with details from the reader. The static initializer
 * builds MESSAGES once, XOR-decoding each string with a key that cycles every five positions.
 */
package com.google.gson.jpush.c;

import com.google.gson.jpush.a.a.h;
import com.google.gson.jpush.a.u_2;

final class b extends u_2
{

    @Override
    public final void a(a reader)
    {
        if (reader instanceof h)
        {
            ((h)reader).o();
            return;
        }

        // A zero in i means nothing has been peeked yet, so k() computes the value. A non-zero i
        // is the cached result and is reused.
        int peeked = reader.i;
        if (peeked == 0)
        {
            peeked = reader.k();
        }

        switch (peeked)
        {
            case 12:
                reader.i = 8;
                return;
            case 13:
                reader.i = 9;
                return;
            case 14:
                reader.i = 10;
                return;
        }

        // The message order is MESSAGES[3], f(), MESSAGES[0], l(reader), MESSAGES[2], u(),
        // MESSAGES[1], q().
        throw new IllegalStateException(new StringBuilder(MESSAGES[3]).append(reader.f())
                .append(MESSAGES[0]).append(a.l(reader)).append(MESSAGES[2]).append(reader.u()).append(MESSAGES[1]).append(reader.q()).toString());
    }

    private static final String[] MESSAGES;

    static
    {
        String[] messages = new String[4];
        String encoded = "";
        int stage = -1;
        int slot = 0;

        outer:
        while (true)
        {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            // strings of at most one character are decoded before the first length check
            boolean skipDecode = length > 1;

            while (true)
            {
                if (!skipDecode)
                {
                    // XOR each character with a key that cycles every five positions
                    int key;
                    switch (index % 5)
                    {
                        case 0:
                            key = 5;
                            break;
                        case 1:
                            key = 87;
                            break;
                        case 2:
                            key = 32;
                            break;
                        case 3:
                            key = 97;
                            break;
                        default:
                            key = 89;
                            break;
                    }

                    chars[index] = (char) (key ^ chars[index]);
                    index++;
                    skipDecode = true;
                    continue;
                }

                if (length <= index)
                {
                    String value = new String(chars).intern();

                    // Slots fill in the order 0, 1, 2, 3: the initial stage -1 writes slot 0,
                    // stage 0 writes slot 1 and stage 1 writes slot 2. Stage 2 writes slot 3 and
                    // publishes the array to MESSAGES.
                    switch (stage)
                    {
                        case 0:
                            messages[slot] = value;
                            stage = 1;
                            slot = 2;
                            encoded = "";
                            continue outer;
                        case 1:
                            messages[slot] = value;
                            stage = 2;
                            slot = 3;
                            encoded = "";
                            continue outer;
                        case 2:
                            messages[slot] = value;
                            MESSAGES = messages;
                            break outer;
                        default:
                            messages[slot] = value;
                            stage = 0;
                            slot = 1;
                            encoded = "";
                            continue outer;
                    }
                }

                skipDecode = false;
            }
        }
    }

    b()
    {
    }
}
