package org.zendavia.annotations;

import java.io.Serializable;

public interface Structure extends Serializable {
}
