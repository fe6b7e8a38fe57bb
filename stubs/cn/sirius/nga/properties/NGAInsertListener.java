// Stand-in for the NGA ad SDK (an ad service, not part of this project).
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
