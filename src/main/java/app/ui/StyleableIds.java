/*
 * Public, writable int fields and int arrays: two runs of small integers that each start at a
 * default zero, then numbered arrays of values that nothing in this class interprets.
 */
package app.ui;

public abstract class StyleableIds {

        /**
         * unsetValue has no initializer, so it is 0, giving the run 0, 1, 2.
         */
        public static int unsetValue;
        public static int valueOne = 1;
        public static int valueTwo = 2;

        /**
         * The same pattern holds here: unsetEnum defaults to 0 and enumOne through enumEleven
         * equal 1 to 11.
         */
        public static int unsetEnum;
        public static int enumOne = 1;
        public static int enumTwo = 2;
        public static int enumThree = 3;
        public static int enumFour = 4;
        public static int enumFive = 5;
        public static int enumSix = 6;
        public static int enumSeven = 7;
        public static int enumEight = 8;
        public static int enumNine = 9;
        public static int enumTen = 10;
        public static int enumEleven = 11;

        /**
         * An empty array, so any index into it throws ArrayIndexOutOfBoundsException; several
         * fields below are empty in the same way.
         */
        public static int[] attrs01 = {};
        /**
         * Each field refers to a mutable array, so a caller writing an element changes it for
         * every reader of that field.
         */
        public static int[] attrs02 = {16842931};
        public static int[] attrs03 = {16843071};
        /**
         * Equivalent to the {} fields: a separate, zero-length array.
         */
        public static int[] attrs04 = new int[0];
        /**
         * Every non-empty array here lists its values in ascending order; reordering entries
         * shifts the position of every later value.
         */
        public static int[] attrs05 = {2130903091, 2130903092, 2130903117, 2130903183, 2130903270, 2130903307};
        public static int[] attrs06 = {2130903167, 2130903193};
        public static int[] attrs07 = {};
        /**
         * Same contents as attrs37, but the two are separate arrays, so changing one leaves the
         * other as it is.
         */
        public static int[] attrs08 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] attrs09 = {16842960, 16843161};
        public static int[] attrs10 = {16843161, 16843849, 16843850, 16843851};
        public static int[] attrs11 = {16843033, 2130903263, 2130903296, 2130903297};
        public static int[] attrs12 = {16843074, 2130903293, 2130903294, 2130903295};
        public static int[] attrs13 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static int[] attrs14 = {};
        public static int[] attrs15 = {};
        public static int[] attrs16 = {2130903080};
        public static int[] attrs17 = {16843173, 16843551, 16844359, 2130903081, 2130903196};
        public static int[] attrs18 = {16843015, 2130903103, 2130903109, 2130903110};
        public static int[] attrs19 = {};
        /**
         * Seven consecutive values, 2130903171 to 2130903177.
         */
        public static int[] attrs20 = {2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177};
        public static int[] attrs21 = {};
        public static int[] attrs22 = {16842755, 16842960, 16842961};
        public static int[] attrs23 = {16842755, 16842961};
        public static int[] attrs24 = {};
        public static int[] attrs25 = {16843173, 16844052};
        public static int[] attrs26 = {};
        public static int[] attrs27 = {16842931, 16842996, 16842997, 16843137};
        public static int[] attrs28 = {16843436, 16843437};
        public static int[] attrs29 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int[] attrs30 = {};
        public static int[] attrs31 = {};
        public static int[] attrs32 = {16843126, 16843465, 2130903226};
        public static int[] attrs33 = {2130903264};
        public static int[] attrs34 = {2130903227, 2130903230};
        public static int[] attrs35 = {};
        public static int[] attrs36 = {16842930, 16843126, 16843131, 16843362, 2130903235};
        public static int[] attrs37 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Holds a value also found in attrs09 and attrs10; each array keeps its own copy.
         */
        public static int[] attrs38 = {16843161};
        public static int[] attrs39 = {};
        public static int[] attrs40 = {};
        public static int[] attrs41 = {};
        public static int[] attrs42 = {16842752, 16842970, 2130903228, 2130903229, 2130903288};
        public static int[] attrs43 = {16842964, 2130903094, 2130903095};
        public static int[] attrs44 = {16842960, 16842994, 16842995};
        public static int[] attrs45 = {2130903317, 2130903318, 2130903319};
        /**
         * The longest array: thirteen consecutive values from 2130903320 to 2130903332.
         */
        public static int[] attrs46 = {2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326,
                2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332};
}
