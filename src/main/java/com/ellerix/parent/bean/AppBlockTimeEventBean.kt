package com.ellerix.parent.bean

/** Posted on EventBus when the blocker's time periods changed, so the blocker page reloads them. */
class AppBlockTimeEventBean
