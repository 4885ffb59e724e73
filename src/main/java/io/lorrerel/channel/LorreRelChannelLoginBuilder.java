/*
 * Carries the login dialog's settings, which are the ordered list of channels to offer and whether
 * to show a logo. PALETTE maps each channel to the button title, colours and icon the dialog
 * draws. The dialog reads the list through getChannelList, asks PALETTE for each entry and drops
 * channels that have no palette.
 */
package io.lorrerel.channel;

import io.lorrerel.common.LorreRelUtils;

import java.util.ArrayList;

public class LorreRelChannelLoginBuilder {
    private ArrayList<LorreRelChannelType> channelList;
    private boolean showLogo = false;
    public ArrayList<LorreRelChannelType> getChannelList() {
        return channelList;
    }
    public boolean isShowLogo() {
        return showLogo;
    }
    /**
     * Returns this so calls can be chained; the list is stored as given, not copied, so later
     * changes the caller makes to it show up when the dialog builds its buttons.
     */
    public LorreRelChannelLoginBuilder setChannelList(ArrayList<LorreRelChannelType> channelList) {
        this.channelList = channelList;
        return this;
    }
    /**
     * Unlike setChannelList this returns nothing, so it can't end a chain; showLogo defaults to
     * false.
     */
    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }
    public LorreRelChannelLoginBuilder(ArrayList<LorreRelChannelType> channelList) {
        this.channelList = channelList;
    }
    @Override
    public String toString() {
        return "LorreRelChannelLoginBuilder{" +
                "channelList=" + channelList +
                ", showLogo=" + showLogo +
                '}';
    }

    public static class PALETTE {
        public String title = "";
        public int bgColor = 0;
        public int textColor = 0;
        public int resId = 0;
        public PALETTE() {
        }
        /**
         * Fills this instance's fields for the given channel and returns the same instance, so one
         * PALETTE reused for two channels keeps only the last. Colours are ARGB ints; for example
         * 0xff1877f2 is fully opaque with RGB 1877f2.
         */
        public PALETTE getPalette(LorreRelChannelType channel) {
            // Switching on a null channel throws NullPointerException before any case runs.
            switch (channel) {
                case GOOGLE :
                    this.title = LorreRelUtils.getStringByRes(R.string.login_google);
                    this.bgColor = 0xffffffff;
                    this.textColor = 0xff000000;
                    this.resId = R.drawable.logo_google;
                    return this;
                case FACEBOOK :
                    this.title = LorreRelUtils.getStringByRes(R.string.login_facebook);
                    this.bgColor = 0xff1877f2;
                    this.textColor = 0xffffffff;
                    this.resId = R.drawable.logo_facebook;
                    return this;
                case NAVER :
                    this.title = LorreRelUtils.getStringByRes(R.string.login_naver);
                    this.bgColor = 0xffffffff;
                    this.textColor = 0xff000000;
                    this.resId = R.drawable.logo_naver;
                    return this;
                case LINE :
                    this.title = LorreRelUtils.getStringByRes(R.string.login_line);
                    this.bgColor = 0xff00c300;
                    this.textColor = 0xffffffff;
                    this.resId = R.drawable.logo_line;
                    return this;
                case TWITTER :
                    this.title = LorreRelUtils.getStringByRes(R.string.login_twitter);
                    this.bgColor = 0xffffffff;
                    this.textColor = 0xff000000;
                    this.resId = R.drawable.logo_twitter;
                    return this;
                case APPLE :
                    this.title = LorreRelUtils.getStringByRes(R.string.login_apple);
                    this.bgColor = 0xffffffff;
                    this.textColor = 0xff000000;
                    this.resId = R.drawable.logo_apple;
                    return this;
                case GUEST :
                    this.title = LorreRelUtils.getStringByRes(R.string.login_guest);
                    this.bgColor = 0xffffffff;
                    this.textColor = 0xff000000;
                    this.resId = R.drawable.logo_guest;
                    return this;
            }
            // Channels without a case, such as NONE, GOOGLEPLAY and EMAIL, get null and leave the
            // fields at their defaults; the dialog treats null as a channel it does not offer.
            return null;
        }
    }
}
