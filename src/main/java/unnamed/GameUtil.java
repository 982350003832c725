/*
 * Static helpers for random numbers, single-record persistence in MIDP record stores, and
 * card-hand logic. Saving reads and overwrites the first record of a named store, with text stored
 * as UTF-8 and small numbers as one byte. hasWinningHand, classifyHand and beatsHand take value/4
 * as a card's rank, and the type codes classifyHand returns are the ones beatsHand compares. The
 * grouping helpers sortCards, collectGroups, findGroups and findRuns instead treat value%13 as the
 * face and value/13 as the block a run must stay in, and mark empty slots with -1, which
 * clearCards writes and countCards skips.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtil {
    private static Random random = new Random();

    /**
     * Result lies in min..max-1, so max itself is never returned; e.g. (3, 7) yields 3 to 6, and
     * any call with min >= max simply returns min.
     */
    public static int randomRange(int min, int max) {
        if (min >= max) {
            return min;
        }

        int range = max - min;

        return min + random.nextInt(range);
    }

    /**
     * Java's remainder keeps the sign of nextInt(), so the result spans -(bound-1) to bound-1,
     * e.g. -4 to 4 for bound 5; a bound of 0 throws ArithmeticException.
     */
    public static int randomInt(int bound) {
        return random.nextInt() % bound;
    }


    /**
     * Keeps one record per store: when the store already holds records, record id 1 is
     * overwritten, otherwise the data is added as the first record; the store is closed even if
     * writing fails, and the exception still reaches the caller.
     */
    public static void saveRecord(String name, byte[] data) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(name, true);

        try {
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * Throws RecordStoreNotFoundException, a kind of RecordStoreException, when no store has that
     * name.
     */
    public static void deleteRecord(String name) throws RecordStoreException {
        RecordStore.deleteRecordStore(name);
    }

    /**
     * Opens without creating, so a missing store, like any other failure, gives null; the finally
     * block closes the store after record 1 has been read.
     */
    public static byte[] loadRecord(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                return store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception ex) {
            return null;
        }
    }

    public static void saveText(String name, String text) {
        try {
            // Any failure, including an encoding error, is printed and swallowed, so the caller
            // cannot tell whether the text was saved.
            saveRecord(name, text.getBytes("UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String loadText(String name) {
        byte[] data = loadRecord(name);

        if (data == null) {
            return null;
        }

        try {
            return new String(data, "UTF-8");
        } catch (Exception ex) {
            // Falls back to the platform default encoding if UTF-8 is not supported.
            return new String(data);
        }
    }

    public static void saveByte(String name, int value) {
        try {
            byte[] data = new byte[1];
            // Only the low eight bits are kept, e.g. 300 is stored as 44 and 200 as -56; failures
            // are ignored silently.
            data[0] = (byte) value;
            saveRecord(name, data);
        } catch (Exception ex) {
        }
    }

    public static int loadByte(String name) {
        byte[] data = loadRecord(name);

        if (data == null) {
            return -1;
        }

        // The byte is sign-extended, so values above 127 come back negative; a stored 255 reads as
        // -1, the same value returned when no record exists.
        return data[0];
    }

    public static void clearVector(Vector vector) {
        if (vector != null) {
            vector.removeAllElements();
        }
    }

    // Checks the hand for the special combinations that win at once
    public static boolean hasWinningHand(Vector vector, boolean adjacencyAllowed) {
        // Positions up to 12 are read below, so the hand needs at least 13 cards; each test
        // compares neighbouring positions, so it only matches when cards of one rank sit together
        // in ascending order.
        byte[] cards = new byte[vector.size()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = ((Card) vector.elementAt(i)).index;
        }

        boolean sameRank = true;
        // Positions 9 to 12 all of rank 12 win at once.
        for (int i = 9; i < 12 + 1 && sameRank; i++) {
            if (cards[i] / 4 != 12) {
                sameRank = false;
            }
        }

        if (sameRank) {
            return true;
        }

        sameRank = true;
        // Four rank-0 cards at the front win only when adjacencyAllowed is set.
        for (int i = 0; i < 3 + 1 && sameRank; i++) {
            if (cards[i] / 4 != 0) {
                sameRank = false;
            }
        }

        if (sameRank && adjacencyAllowed) {
            return true;
        }

        int streakCount = 0;

        // Counts steps of exactly one rank between neighbours, ignoring equal ranks and stopping
        // at any gap or at a step into rank 12; 11 steps therefore means a run covering ranks 0
        // through 11.
        for (int i = 0; i < 12; i++) {
            if (cards[i] / 4 == cards[i + 1] / 4 - 1) {
                if (cards[i + 1] / 4 == 12) {
                    break;
                }

                ++streakCount;
            } else if (cards[i] / 4 == cards[i + 1] / 4) {
            } else {
                break;
            }
        }

        if (streakCount >= 11) {
            return true;
        }

        streakCount = 0;

        // Counts equal neighbours, skipping past the second card of each pair so three of a kind
        // counts once; six pairs win.
        for (int i = 0; i < 12; i++) {
            if (cards[i] / 4 == cards[i + 1] / 4) {
                i++;
                streakCount++;
            }
        }

        if (streakCount >= 6) {
            return true;
        }

        int comboLength = 0;
        int bestComboLength = 0;


        // Measures the longest chain of consecutive pairs: comboLength grows by one per link, so k
        // such pairs give 2k-1, e.g. ranks 3,3,4,4,5,5,6,6,7,7 give 9 and wingSize 5. A third
        // equal card inside a pair is skipped, and for hands of 48 cards or more the loop ends at
        // once.
        for (int i = 0; i < cards.length - 1; i++) {
            if (cards.length >= 48) {
                break;
            }

            if (comboLength == 0 && cards[i] / 4 == cards[i + 1] / 4) {
                comboLength = 1;
                continue;
            }

            if (comboLength % 2 == 1) {
                if (cards[i] / 4 == cards[i + 1] / 4 - 1) {
                    comboLength++;
                } else {
                    if (cards[i] / 4 == cards[i + 1] / 4) {
                        continue;
                    }

                    if (comboLength > bestComboLength) {
                        bestComboLength = comboLength;
                    }

                    comboLength = 0;
                }

                continue;
            }

            if (cards[i] / 4 == cards[i + 1] / 4) {
                comboLength++;
            } else {
                if (comboLength > bestComboLength) {
                    bestComboLength = comboLength;
                }

                comboLength = 0;
            }
        }

        if (comboLength > bestComboLength) {
            bestComboLength = comboLength;
        }

        byte wingSize = (byte) ((bestComboLength + 1) / 2);

        if (wingSize >= 5) {
            return true;
        }

        return false;
    }

    // Returns 0 single, 1 straight, 2 pair, 3 triple, 4 three consecutive pairs,
    // 5 four consecutive pairs, 6 four of a kind, -1 no valid combination
    public static byte classifyHand(byte[] cards) {
        // Ranks are value/4 and multi-card types assume ascending order; an empty array matches
        // nothing and returns -1.
        boolean single = cards.length == 1;
        if (single) {
            return 0;
        }

        boolean pair = cards.length == 2 && cards[0] / 4 == cards[1] / 4;
        if (pair) {
            return 2;
        }

        boolean triple = cards.length == 3 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4;
        if (triple) {
            return 3;
        }

        boolean threePairs = cards.length == 6;
        if (threePairs) {
            // Odd positions must repeat the previous rank and even positions must be one rank
            // higher, e.g. ranks 4,4,5,5,6,6 pass while 4,4,6,6,7,7 fail.
            for (int i = 1; i < cards.length; i++) {
                if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                    threePairs = false;
                    break;
                }
                if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    threePairs = false;
                    break;
                }
            }
        }

        if (threePairs) {
            return 4;
        }

        boolean fourPairs = cards.length == 8;

        if (fourPairs) {
            for (int i = 1; i < cards.length; i++) {
                if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                    fourPairs = false;
                    break;
                }
                if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    fourPairs = false;
                    break;
                }
            }
        }
        if (fourPairs) {
            return 5;
        }

        boolean fourOfAKind = cards.length == 4;

        if (fourOfAKind && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4 && cards[2] / 4 == cards[3] / 4) {
            return 6;
        }
        // Reached only when no earlier type matched, so any three or more ranks each one above the
        // previous count, e.g. 3,4,5; runs ending on rank 12, such as 10,11,12, are rejected
        // below.
        boolean straight = cards.length>=3;
        if (straight) {
            for (int j = 1; j < cards.length; ++j) {
                if (cards[j - 1] / 4 != cards[j] / 4 - 1) {
                    straight = false;
                    break;
                }
            }
        }
        if (straight) {
            if(cards[cards.length-1]/4 == 12){
                straight = false;
            }

        }
        if (straight) {
            return 1;
        }
        return -1;
    }

    /**
     * Returns whether cards, of type handA, beat otherCards, of type handB. Within a type the card
     * compared is the last one, the highest for sorted input; values of one rank differ only in
     * value%4, so the higher value settles a tie in rank.
     */
    public static boolean beatsHand(byte[] cards, byte handA, byte[] otherCards, byte handB) {
        switch (handB) {
            // Any valid type beats an invalid one; two invalid hands fall through and end false,
            // though otherCards[0] is still read.
            case -1: {
                if (handA != -1) {
                    return true;
                }
                // falls through to the single-card checks
            }

            case 0: {
                if (handA == 0 && cards[0] > otherCards[0]) {
                    return true;
                }

                // A single rank-12 card can also be beaten by three consecutive pairs, four
                // consecutive pairs or four of a kind.
                if (otherCards[0] / 4 == 12 && (handA == 4 || handA == 5 || handA == 6)){
                    return true;
                }
                break;
            }

            case 2: {
                if (handA == 2 && cards[1] > otherCards[1]) {
                    return true;
                }

                // A pair of rank 12 yields to four of a kind or four consecutive pairs.
                if (otherCards[0] / 4 == 12 && (handA == 6 || handA == 5)){
                    return true;
                }
                break;
            }

            case 3: {
                if (handA == 3 && cards[2] > otherCards[2]) {
                    return true;
                }

                break;
            }

            case 4: {
                // && binds before ||, so four of a kind or four consecutive pairs beat three
                // consecutive pairs whatever their cards.
                if (handA == 4 && cards[5] > otherCards[5] || handA == 6 || handA == 5) {
                    return true;
                }

                break;
            }

            case 5: {
                if (handA == 5 && cards[7] > otherCards[7]) {
                    return true;
                }

                break;
            }

            case 1: {
                // Straights compare only at equal length, by the top card.
                if (handA == 1 && cards.length == otherCards.length && cards[cards.length - 1] > otherCards[otherCards.length - 1]) {
                    return true;
                }

                break;
            }

            case 6: {
                // Four consecutive pairs beat any four of a kind.
                if (handA == 6 && cards[3] > otherCards[3] || handA == 5) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Exchange sort ordering by value%13, then by the whole value; e.g. [14, 1, 13] becomes [13,
     * 1, 14]. Since -1 % 13 is -1 in Java, slots marked -1 move to the front.
     */
    public static void sortCards(int[] cards) {
        byte i = 0;
        while (i < cards.length) {
            byte j = i;
            while (j < cards.length) {
                if (cards[i] % 13 > cards[j] % 13 || cards[i] > cards[j] && cards[i] % 13 == cards[j] % 13) {
                    byte temp = (byte) cards[i];
                    cards[i] = cards[j];
                    cards[j] = temp;
                }

                j = (byte) (j + 1);
            }

            i = (byte) (i + 1);
        }
    }

    /**
     * Sorts cards in place, then builds groups from row groupIndex onward, marking used cards -1
     * so each card joins at most one group in this pass, and returns the next unused row; rows are
     * expected to start filled with -1.
     */
    private static int collectGroups(int[] cards, int[][] groups, int groupIndex, boolean isStraightFlush) {
        sortCards(cards);

        for (int i = 0; i < cards.length; ++i) {
            byte groupSize = 0;

            if (cards[i] != -1) {
                groups[groupIndex][0] = cards[i];

                // Run mode: the group grows by the card one value higher within the same block of
                // 13.
                if (isStraightFlush) {
                    for (int j = 0; j < cards.length && groupSize <= cards.length; ++j) {
                        if (cards[j] != -1 && groups[groupIndex][groupSize] + 1 == cards[j] && groups[groupIndex][groupSize] / 13 == cards[j] / 13) {
                            ++groupSize;
                            groups[groupIndex][groupSize] = cards[j];
                            // Restarting the scan is needed because the %13 sort does not keep a
                            // block's successive values next to each other.
                            j = -1;
                        }
                    }
                } else {
                    // Set mode: collects later cards with the same value%13 but a different value.
                    for (int j = i + 1; j < cards.length && groupSize <= cards.length; ++j) {
                        if (cards[j] != -1 && groups[groupIndex][groupSize] % 13 == cards[j] % 13 && groups[groupIndex][groupSize] != cards[j]) {
                            ++groupSize;
                            groups[groupIndex][groupSize] = cards[j];
                        }
                    }
                }

                // groupSize counts cards after the first, so a group needs at least three cards to
                // be kept; shorter rows are reset to -1 and the row is reused.
                if (groupSize >= 2) {
                    int[] group = groups[groupIndex];
                    for (int j = 0; j < cards.length; ++j) {
                        if (cards[j] != -1) {
                            for (int k = 0; k < group.length; ++k) {
                                if (group[k] != -1 && group[k] == cards[j]) {
                                    cards[j] = -1;
                                    break;
                                }
                            }
                        }
                    }

                    groupIndex++;
                } else {
                    clearCards(groups[groupIndex]);
                }
            }
        }
        return groupIndex;
    }

    /**
     * Sets every slot of groups to -1, then fills runs first and same-face sets after them. The
     * value passed as groupCount is not read; the parameter is reused to hold the number of run
     * rows.
     */
    public static void findGroups(int[] cards, int[][] groups, int groupCount) {
        byte i = 0;
        while (i < groups.length) {
            byte j = 0;
            while (j < groups[i].length) {
                groups[i][j] = -1;
                j = (byte) (j + 1);
            }
            i = (byte) (i + 1);
        }

        int[] copyCards = new int[cards.length];

        for (i = 0; i < cards.length; i++) {
            copyCards[i] = cards[i];
        }

        groupCount = (byte) collectGroups(copyCards, groups, 0, true);

        // Copying again restores cards taken by runs, so a card may appear both in a run row and
        // in a set row.
        for (i = 0; i < cards.length; i++) {
            copyCards[i] = cards[i];
        }

        collectGroups(copyCards, groups, groupCount, false);
    }

    /**
     * Writes runs of three or more cards into results, then sets of three or more sharing
     * value%13, and returns where the last kept group ends. It neither sorts nor rescans, so run
     * cards must already be in order, e.g. [3,4,5,9] keeps 3,4,5 and returns 3; cards must be
     * non-empty.
     */
    public static int findRuns(int[] cards, int[] results) {
        byte streakLength = 0;
        results[0] = cards[0];
        byte resultIndex = 0;

        for (byte j = 0; j < cards.length; ++j) {
            // A card that does not extend the current streak is written at resultIndex, over the
            // streak, so a streak survives only if resultIndex was first moved past it.
            if (cards[j] != -1 && results[resultIndex + streakLength] + 1 == cards[j] && results[resultIndex + streakLength] / 13 == cards[j] / 13) {
                streakLength++;
            } else {
                if (streakLength >= 2) {
                    resultIndex = (byte) (resultIndex + streakLength+1);
                }

                streakLength = 0;
            }
            results[resultIndex + streakLength] = cards[j];
        }

        for (byte j = 0; j < cards.length; ++j) {
            if (cards[j] != -1 && results[resultIndex + streakLength] % 13 == cards[j] % 13 && results[resultIndex + streakLength] != cards[j]) {
                streakLength++;
            } else {
                if (streakLength >= 2) {
                    resultIndex = (byte) (resultIndex + streakLength+1);
                }

                streakLength = 0;
            }
            results[resultIndex + streakLength] = cards[j];
        }
        return resultIndex;
    }

    /**
     * -1 is the empty marker that the group builders skip and countCards ignores.
     */
    public static void clearCards(int[] cards) {
        int i = 0;
        while (i < cards.length) {
            cards[i] = -1;
            i++;
        }
    }

    public static int countCards(int[] cards) {
        int count = 0;
        for (int i = 0; i < cards.length; ++i) {
            if (-1 != cards[i]) {
                count++;
            }
        }
        return count;
    }
}
