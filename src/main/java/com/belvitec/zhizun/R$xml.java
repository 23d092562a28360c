package com.belvitec.zhizun;

/**
 * Holds XML resource IDs for the backup, data extraction, file path and network security
 * configuration files.
 */
public final class R$xml {
  public static final int backup_rules = 2131886080;

  public static final int data_extraction_rules = 2131886081;

  public static final int file_paths = 2131886082;

  public static final int network_security_config = 2131886083;

  private R$xml() {}
}
