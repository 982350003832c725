package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

// The card rules the tables call: Tiến Lên (rank = b/4, '2' = 12) and Phỏm (rank = b%13, suit = b/13).
public class GameUtilTest {

    private static Vector hand(int[] indexes) {
        Vector v = new Vector();
        for (int i = 0; i < indexes.length; i++) {
            v.addElement(new Card(indexes[i]));
        }
        return v;
    }

    @Test
    public void classifiesTienLenCombinations() {
        // 17 is rank 4 (17 / 4); a single card is class 0.
        assertEquals(0, GameUtil.classifyHand(new byte[]{17}));
        assertEquals(2, GameUtil.classifyHand(new byte[]{4, 6}));
        // 4, 5 and 7 are all rank 1: three of a kind, class 3.
        assertEquals(3, GameUtil.classifyHand(new byte[]{4, 5, 7}));
        // 0, 5 and 10 are ranks 0, 1 and 2 of mixed suits: a straight, class 1.
        assertEquals(1, GameUtil.classifyHand(new byte[]{0, 5, 10}));
        assertEquals(4, GameUtil.classifyHand(new byte[]{0, 1, 4, 5, 8, 9}));
        assertEquals(5, GameUtil.classifyHand(new byte[]{0, 1, 4, 5, 8, 9, 12, 13}));
        assertEquals(6, GameUtil.classifyHand(new byte[]{8, 9, 10, 11}));
        // a straight may not end on a '2', and two unrelated cards are nothing
        assertEquals(-1, GameUtil.classifyHand(new byte[]{40, 44, 48}));
        assertEquals(-1, GameUtil.classifyHand(new byte[]{0, 8}));
    }

    @Test
    public void higherCombinationsBeatAndBombsCutTwos() {
        assertTrue(GameUtil.beatsHand(new byte[]{21}, (byte) 0, new byte[]{20}, (byte) 0));
        assertFalse(GameUtil.beatsHand(new byte[]{20}, (byte) 0, new byte[]{21}, (byte) 0));
        // Both are pairs of rank 2; 11 beats 10 as the higher top card.
        assertTrue(GameUtil.beatsHand(new byte[]{8, 11}, (byte) 2, new byte[]{8, 10}, (byte) 2));
        assertTrue(GameUtil.beatsHand(new byte[]{4, 6, 9}, (byte) 1, new byte[]{0, 5, 8}, (byte) 1));
        // A four-card straight does not beat a three-card one: the lengths must match.
        assertFalse(GameUtil.beatsHand(new byte[]{4, 6, 9, 12}, (byte) 1, new byte[]{0, 5, 8}, (byte) 1));
        // three consecutive pairs or four of a kind cut a single '2'
        assertTrue(GameUtil.beatsHand(new byte[]{0, 1, 4, 5, 8, 9}, (byte) 4, new byte[]{51}, (byte) 0));
        // 48 is rank 12, a '2', as is 51 above.
        assertTrue(GameUtil.beatsHand(new byte[]{8, 9, 10, 11}, (byte) 6, new byte[]{48}, (byte) 0));
        assertFalse(GameUtil.beatsHand(new byte[]{8, 9, 10}, (byte) 3, new byte[]{48}, (byte) 0));
        // anything beats an empty table
        assertTrue(GameUtil.beatsHand(new byte[]{0}, (byte) 0, new byte[]{0}, (byte) -1));
    }

    @Test
    public void instantWinsOnTheDeal() {
        // four '2's
        assertTrue(GameUtil.hasWinningHand(hand(new int[]{0, 5, 9, 14, 18, 22, 27, 31, 35, 48, 49, 50, 51}), false));
        // dragon straight 3..A
        assertTrue(GameUtil.hasWinningHand(hand(new int[]{0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 46}), false));
        // six pairs
        assertTrue(GameUtil.hasWinningHand(hand(new int[]{0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 41, 50}), false));
        // four '3's only on the first game
        int[] threes = {0, 1, 2, 3, 9, 14, 18, 22, 27, 31, 35, 45, 50};
        // 0 to 3 are the four rank-0 cards, the '3's.
        assertTrue(GameUtil.hasWinningHand(hand(threes), true));
        assertFalse(GameUtil.hasWinningHand(hand(threes), false));
    }

    @Test
    public void phomSortsByRankAndFindsMelds() {
        int[] cards = {13, 0, 27, 1, 2, 40};
        GameUtil.sortCards(cards);
        // Ties in rank keep index order: 0, 13 (rank 0), then 1, 27, 40 (rank 1), then 2 (rank 2).
        org.junit.Assert.assertArrayEquals(new int[]{0, 13, 1, 27, 40, 2}, cards);

        // A-2-3 of one suit is a run; the four aces, looked for apart, a set
        int[][] groups = new int[3][10];
        // With suit = b/13, 0, 1 and 2 are ranks 0-2 of one suit; 0, 13, 26 and 39 are rank 0 in
        // all four suits. Card 0 is counted in both groups.
        GameUtil.findGroups(new int[]{0, 1, 2, 13, 26, 39}, groups, 0);
        assertEquals(3, GameUtil.countCards(groups[0]));
        assertEquals(0, groups[0][0]);
        assertEquals(2, groups[0][2]);
        assertEquals(4, GameUtil.countCards(groups[1]));
        assertEquals(39, groups[1][3]);
        assertEquals(0, GameUtil.countCards(groups[2]));
    }
}
