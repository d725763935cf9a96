package sdk.plugin;

/** The module's hook on an install prompt: told when the user confirms or cancels it. */
public interface DialogActionListener {
    void onCancel();

    void onConfirm();
}
