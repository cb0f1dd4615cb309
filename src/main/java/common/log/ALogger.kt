package common.log

/** The tagged log, by its other name. */
typealias ALogger = lib.common.util.Logger
