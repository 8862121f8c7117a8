package media.vault.app.core.models;

import lib.media.app.ui.model.FolderInfo;

/* The preview screen's name for the same folder model as FolderInfo. */
public class FolderItem extends FolderInfo {
}
