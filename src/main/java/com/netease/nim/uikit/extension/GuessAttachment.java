/*
 * Sent as type 1. When a message is parsed, fastjson sets value from the data, replacing the one
 * drawn when the object was built.
 */
package com.netease.nim.uikit.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Random;

/** Rock-paper-scissors: a random value on creation. */
public class GuessAttachment implements MsgAttachment {
    public enum Guess {
        Shitou("石头"), Jiandao("剪刀"), Bu("布");

        /**
         * The Chinese label shown for the choice.
         */
        public final String desc;

        Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * nextInt(3) gives 0 to 2, one index for each constant, all equally likely.
     */
    public Guess value = Guess.values()[new Random().nextInt(3)];

    public Guess getValue() {
        return value;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.pack(1, this);
    }
}
