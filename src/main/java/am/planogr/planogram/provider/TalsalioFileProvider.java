/*
 * Extends the androidx FileProvider and adds nothing, so all its behavior is inherited unchanged.
 */
package am.planogr.planogram.provider;

import androidx.core.content.FileProvider;

public class TalsalioFileProvider extends FileProvider {
}
