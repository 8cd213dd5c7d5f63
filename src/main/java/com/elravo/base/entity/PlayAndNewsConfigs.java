package com.elravo.base.entity;

/** The news and play configs (loadNewsAndPlayConfigs); no member is read. */
public class PlayAndNewsConfigs {
}
