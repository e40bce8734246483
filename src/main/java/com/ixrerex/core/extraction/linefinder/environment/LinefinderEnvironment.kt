package com.ixrerex.core.extraction.linefinder.environment

/** The folder of the card detector's configuration files. */
class LinefinderEnvironment
