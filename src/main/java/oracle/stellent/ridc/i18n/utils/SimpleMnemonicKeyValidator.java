/*
 * Decides whether a key code may serve as a mnemonic by finding the Unicode block of its character
 * and rejecting it when that block is one of a fixed set of Hiragana, Katakana, Bopomofo, CJK,
 * Hangul, Kanbun, Kangxi, Yi or halfwidth and fullwidth blocks. Every other character is accepted,
 * and no state is kept between calls.
 */
package oracle.stellent.ridc.i18n.utils;

/**
 * The class provides the default implementation of MnemonicKeyValidator
 * interface. It simply verifies whether the code point of a character belongs
 * to some predefined Unicode subsets, where mnemonics are not recommended.
 * 
 */
public class
SimpleMnemonicKeyValidator implements MnemonicKeyValidator
{
    /**
     * {@inheritDoc}
     */
    public boolean isValidMnemonicKey(final int keyCode) {
        // Starts as valid, so only a match against the listed blocks can turn the result false.
        boolean isValid = true;
        // The cast keeps only the low 16 bits of the key code, so for example 0x13042 is looked up
        // as 0x3042, which lies in Hiragana and is rejected.
        Character.UnicodeBlock unicodeBlock =
                Character.UnicodeBlock.of((char) keyCode);
        // UnicodeBlock.of returns null for a character outside any defined block, and such a key
        // stays valid.
        if ((null != unicodeBlock) &&
                (unicodeBlock.equals(Character.UnicodeBlock.HIRAGANA) ||
                 unicodeBlock.equals(Character.UnicodeBlock.BOPOMOFO) ||
                 unicodeBlock.equals(Character.UnicodeBlock.BOPOMOFO_EXTENDED) ||
                 unicodeBlock.equals(Character.UnicodeBlock.CJK_COMPATIBILITY) ||
                 unicodeBlock.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS) ||
                 unicodeBlock.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) ||
                 unicodeBlock.equals(Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT) ||
                 unicodeBlock.equals(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) ||
                 unicodeBlock.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) ||
                 unicodeBlock.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) ||
                 unicodeBlock.equals(Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS) ||
                 unicodeBlock.equals(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) ||
                 unicodeBlock.equals(Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) ||
                 unicodeBlock.equals(Character.UnicodeBlock.HANGUL_JAMO) ||
                 unicodeBlock.equals(Character.UnicodeBlock.HANGUL_SYLLABLES) ||
                 unicodeBlock.equals(Character.UnicodeBlock.HIRAGANA) ||
                 unicodeBlock.equals(Character.UnicodeBlock.KANBUN) ||
                 unicodeBlock.equals(Character.UnicodeBlock.KANGXI_RADICALS) ||
                 unicodeBlock.equals(Character.UnicodeBlock.KATAKANA) ||
                 unicodeBlock.equals(Character.UnicodeBlock.YI_RADICALS) ||
                 unicodeBlock.equals(Character.UnicodeBlock.YI_SYLLABLES))) {
            isValid = false;
        }
        return isValid;
    }
}
