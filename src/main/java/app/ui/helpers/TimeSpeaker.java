/*
 * Speaks the current time through Android text-to-speech. The constructor creates the engine with
 * a TtsInitListener, which sets its language and then calls announceTime once. announceTime reads
 * the enable flag, the HH:mm start and end window and the interval flags from the shared
 * ClockSettings on every call, and passes getCurrentTimeText to speak. A call only speaks during
 * the first two seconds of a matching minute, so announcements depend on how often announceTime is
 * invoked.
 */
package app.ui.helpers;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import config.ClockSettings;

public final class TimeSpeaker {
    /**
     * Assigned once in the constructor; TtsInitListener reads it back through this object when the
     * engine reports readiness.
     */
    public final TextToSpeech tts;
    public final ClockSettings settings;

    public TimeSpeaker(Context context, ClockSettings settings) {
        this.settings = settings;

        TtsInitListener listener = new TtsInitListener(this);
        tts = new TextToSpeech(context, listener);
    }

    /**
     * Formats with the default locale; at 19:05 an English locale gives 07:05 PM in 12-hour mode
     * and 19:05 otherwise.
     */
    public final String getCurrentTimeText() {
        if (settings.use12HourFormat) {
            // 12-hour format:
            String s = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                    Calendar.getInstance().getTime()
            );
            return s;
        } else {
            // 24-hour format:
            String s = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                    Calendar.getInstance().getTime()
            );
            return s;
        }
    }

    public final void speak(String text) {
        // speaks immediately (queue flush)
        if (tts != null) {
            // QUEUE_FLUSH discards anything still queued, and no parameter bundle or utterance id
            // is passed.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public final void announceTime() {
        try {
            if (tts != null) {
                // check speaking state
                if (!tts.isSpeaking()) {
                    // check voice toggle
                    if (settings.speakTimeEnabled) {
                        Calendar now = Calendar.getInstance();
                        // HOUR_OF_DAY runs 0 to 23, so the window is compared in 24-hour time
                        // whatever use12HourFormat says.
                        int hour = now.get(Calendar.HOUR_OF_DAY);
                        int minute = now.get(Calendar.MINUTE);
                        int second = now.get(Calendar.SECOND);

                        // parse start and end times (format "HH:mm")
                        CharSequence startStr = settings.speakStartTime;
                        CharSequence endStr = settings.speakEndTime;

                        // split by ':'
                        Pattern colonPattern = Pattern.compile(":");
                        Matcher startMatcher = colonPattern.matcher(startStr);
                        List<String> startParts;
                        if (!startMatcher.find()) {
                            startParts = CollectionsKt.listOf(startStr.toString());
                        } else {
                            ArrayList<String> parts = new ArrayList<>(10);
                            int index = 0;
                            do {
                                parts.add(startStr.subSequence(index, startMatcher.start()).toString());
                                index = startMatcher.end();
                            } while (startMatcher.find());
                            parts.add(startStr.subSequence(index, startStr.length()).toString());
                            startParts = parts;
                        }
                        // A missing or non-numeric piece throws here or at get(1), the outer catch
                        // swallows it, and nothing is spoken.
                        int startHour = Integer.parseInt(startParts.get(0));

                        // The same start string is split again for the minute, giving the same
                        // pieces; pieces after the second are ignored, so 22:30:15 yields 30.
                        Pattern colonPattern2 = Pattern.compile(":");
                        Matcher startMatcher2 = colonPattern2.matcher(startStr);
                        List<String> startParts2;
                        if (!startMatcher2.find()) {
                            startParts2 = CollectionsKt.listOf(startStr.toString());
                        } else {
                            ArrayList<String> parts = new ArrayList<>(10);
                            int index = 0;
                            do {
                                parts.add(startStr.subSequence(index, startMatcher2.start()).toString());
                                index = startMatcher2.end();
                            } while (startMatcher2.find());
                            parts.add(startStr.subSequence(index, startStr.length()).toString());
                            startParts2 = parts;
                        }
                        int startMinute = Integer.parseInt(startParts2.get(1));

                        // The end time goes through the same two splits to give endHour and
                        // endMinute.
                        Pattern colonPattern3 = Pattern.compile(":");
                        Matcher endMatcher = colonPattern3.matcher(endStr);
                        List<String> endParts;
                        if (!endMatcher.find()) {
                            endParts = CollectionsKt.listOf(endStr.toString());
                        } else {
                            ArrayList<String> parts = new ArrayList<>(10);
                            int index = 0;
                            do {
                                parts.add(endStr.subSequence(index, endMatcher.start()).toString());
                                index = endMatcher.end();
                            } while (endMatcher.find());
                            parts.add(endStr.subSequence(index, endStr.length()).toString());
                            endParts = parts;
                        }
                        int endHour = Integer.parseInt(endParts.get(0));

                        Pattern colonPattern4 = Pattern.compile(":");
                        Matcher endMatcher2 = colonPattern4.matcher(endStr);
                        List<String> endParts2;
                        if (!endMatcher2.find()) {
                            endParts2 = CollectionsKt.listOf(endStr.toString());
                        } else {
                            ArrayList<String> parts = new ArrayList<>(10);
                            int index = 0;
                            do {
                                parts.add(endStr.subSequence(index, endMatcher2.start()).toString());
                                index = endMatcher2.end();
                            } while (endMatcher2.find());
                            parts.add(endStr.subSequence(index, endStr.length()).toString());
                            endParts2 = parts;
                        }
                        int endMinute = Integer.parseInt(endParts2.get(1));

                        // check if we are within the allowed time window
                        boolean afterOrAtStart = (hour > startHour) || (hour == startHour && minute >= startMinute);
                        boolean beforeOrAtEnd = (hour < endHour) || (hour == endHour && minute <= endMinute);

                        // Both ends are inclusive to the minute. A window whose start is later
                        // than its end, such as 22:00 to 06:00, runs over midnight.
                        boolean overnight = startHour * 60 + startMinute > endHour * 60 + endMinute;
                        // Example for 22:00 to 06:00: overnight is true since 1320 > 360; at 23:10
                        // the start test passes and OR admits it, while at 12:00 both tests fail.
                        // For 08:00 to 08:00 the AND form admits only the 08:00 minute.
                        if (overnight ? afterOrAtStart || beforeOrAtEnd : afterOrAtStart && beforeOrAtEnd) {
                            // announce based on intervals
                            if (second <= 1 && minute % 5 == 0 && settings.speakEvery5Minutes) {
                                speak(getCurrentTimeText());
                                return;
                            }
                            if (second <= 1 && minute % 10 == 0 && settings.speakEvery10Minutes) {
                                speak(getCurrentTimeText());
                                return;
                            }
                            if (second <= 1 && minute % 15 == 0 && settings.speakEvery15Minutes) {
                                speak(getCurrentTimeText());
                                return;
                            }
                            if (second <= 1 && minute % 20 == 0 && settings.speakEvery20Minutes) {
                                speak(getCurrentTimeText());
                                return;
                            }
                            if (second <= 1 && minute % 25 == 0 && settings.speakEvery25Minutes) {
                                speak(getCurrentTimeText());
                                return;
                            }
                            if (second <= 1 && minute % 30 == 0 && settings.speakEvery30Minutes) {
                                speak(getCurrentTimeText());
                                return;
                            }
                            // Divisibility is within the hour: 45 matches minutes 0 and 45, 50
                            // matches 0 and 50, and 25 matches 0, 25 and 50.
                            if (second <= 1 && minute % 45 == 0 && settings.speakEvery45Minutes) {
                                speak(getCurrentTimeText());
                                return;
                            }
                            if (second <= 1 && minute % 50 == 0 && settings.speakEvery50Minutes) {
                                speak(getCurrentTimeText());
                                return;
                            }
                            // Minute 0 also satisfies every earlier test, so the hourly flag only
                            // matters when no interval flag is on.
                            if (second <= 1 && minute == 0 && settings.speakEveryHour) {
                                speak(getCurrentTimeText());
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including malformed window strings, is wrapped into a result object and
            // dropped, leaving the call silent.
            ResultKt.createFailure(e);
        }
    }
}
