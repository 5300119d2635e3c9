package oracle.stellent.ridc.i18n.utils;

/**
 * Decides whether a character may serve as a mnemonic (keyboard shortcut)
 * key.
 * 
 */
public interface MnemonicKeyValidator
{
    /**
     * @param keyCode the code point of the character
     * @return true if the character may be a mnemonic key
     */
    boolean isValidMnemonicKey(int keyCode);
}
