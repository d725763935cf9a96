/*
 * Declares a subclass of AdEventReporter that adds no members of its own.
 */
package com.weldeza.common_data.api

import app.tasks.base.event.impl.AdEventReporter

class BaseApiMTask21 : AdEventReporter()
