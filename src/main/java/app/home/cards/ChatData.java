/*
 * Holds static, app-wide tables for a canned chat screen: six gallery drawables, a fixed list of
 * chat lines, and six name groups paired with six picture groups of six drawables each. Every
 * field is public, static and mutable, so all readers share the same arrays, and any write to an
 * element or to selectedIndex is seen across the process.
 */
package app.home.cards;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

public class ChatData {

    /**
     * Six entries, indexes 0 to 5, the same length as every group below, so a position that is
     * valid in one of these tables is valid in this one.
     */
    public static int[] galleryImages = {
            R.drawable.pic_1,
            R.drawable.pic_2,
            R.drawable.pic_3,
            R.drawable.pic_4,
            R.drawable.pic_5,
            R.drawable.pic_6
    };

    /**
     * MessageCardAdapter copies these strings and draws any message equal to one of them in its
     * left layout, so editing a line here changes which side matching messages appear on. Two
     * source lines hold two entries each, giving 31 entries in all.
     */
    public static String[] chatMessages = {
            "Hi.",
            "How are you ?",
            "I'm also fine...",
            "Where are you from ?",
            "Oh, Thats Great , I love that place.",
            "What are you doing ?",
            "Ohh, I love to do things like that",
            "What's your hobbies.?",
            "Ohh really", "Well i like to swim , read and make new friends",
            "Where you been travel in the world.?",
            "Oh Yeah",
            "I also love tour and go around the world",
            "What is your age ?",
            "Ok I am also same as your age",
            "Tell me something about your likes & dislikes",
            "I love those things to do",
            "You're so good", "Ohh , thanks",
            "What are you doing for living",
            "That's good",
            "Well, I'm a professional model",
            "Do you like modeling",
            "Ohh really thank you",
            "You know it's passionate for me",
            "Well i have to go now",
            "Something argent come for me",
            "See you soon",
            "Nice to meet you",
            "Take care",
            "Ok Byee ,Talk to you later"
    };

    /**
     * UserListAdapter reads a names array and an image array at the same position, so a name group
     * used with a picture group must be at least as long; all twelve group arrays here hold
     * exactly six.
     */
    public static String[] nameGroup1 = {
            "Hailey",
            "Clara",
            "Maria",
            "Sara",
            "Amy",
            "Ember"
    };

    public static String[] nameGroup2 = {
            "Alivia",
            "Leila",
            "Selena",
            "Monika",
            "Juhi",
            "Jane"
    };

    public static String[] nameGroup3 = {
            "Soha",
            "Malika",
            "Ruhana",
            "Roshel",
            "Jessica",
            "Stephanie"
    };

    public static String[] nameGroup4 = {
            "Talia",
            "Kiara",
            "Tina",
            "Scarlet",
            "Dipika",
            "Helena"
    };

    public static String[] nameGroup5 = {
            "Mira",
            "Charli",
            "Sasha",
            "Julie",
            "Heena",
            "Chaya"
    };

    public static String[] nameGroup6 = {
            "Anita",
            "Liv",
            "Anika",
            "Linda",
            "Zaria",
            "Perry"
    };

    /**
     * Each picture group has six drawables, so index i from 0 to 5 stays in range in both a name
     * group and a picture group when they are used together.
     */
    public static int[] pictureGroup1 = {
            R.drawable.pic_1_1,
            R.drawable.pic_1_2,
            R.drawable.pic_1_3,
            R.drawable.pic_1_4,
            R.drawable.pic_1_5,
            R.drawable.pic_1_6
    };

    public static int[] pictureGroup2 = {
            R.drawable.pic_2_1,
            R.drawable.pic_2_2,
            R.drawable.pic_2_3,
            R.drawable.pic_2_4,
            R.drawable.pic_2_5,
            R.drawable.pic_2_6
    };

    public static int[] pictureGroup3 = {
            R.drawable.pic_3_1,
            R.drawable.pic_3_2,
            R.drawable.pic_3_3,
            R.drawable.pic_3_4,
            R.drawable.pic_3_5,
            R.drawable.pic_3_6
    };

    public static int[] pictureGroup4 = {
            R.drawable.pic_4_1,
            R.drawable.pic_4_2,
            R.drawable.pic_4_3,
            R.drawable.pic_4_4,
            R.drawable.pic_4_5,
            R.drawable.pic_4_6
    };

    public static int[] pictureGroup5 = {
            R.drawable.pic_5_1,
            R.drawable.pic_5_2,
            R.drawable.pic_5_3,
            R.drawable.pic_5_4,
            R.drawable.pic_5_5,
            R.drawable.pic_5_6
    };

    public static int[] pictureGroup6 = {
            R.drawable.pic_6_1,
            R.drawable.pic_6_2,
            R.drawable.pic_6_3,
            R.drawable.pic_6_4,
            R.drawable.pic_6_5,
            R.drawable.pic_6_6
    };

    /**
     * Public and static, so one value is shared by every reader; it starts at 0, the first slot of
     * the six-entry arrays.
     */
    public static int selectedIndex = 0;

}
