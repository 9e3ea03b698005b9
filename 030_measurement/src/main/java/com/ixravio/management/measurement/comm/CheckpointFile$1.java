package com.ixravio.management.measurement.comm;

class CheckpointFile$1 {}
