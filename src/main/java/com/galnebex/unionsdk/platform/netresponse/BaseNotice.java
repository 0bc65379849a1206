/*
 * Empty serializable base type for notice results.
 */
package com.galnebex.unionsdk.platform.netresponse;

import java.io.Serializable;

public class BaseNotice implements Serializable {
}
