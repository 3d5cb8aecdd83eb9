Seriousness <s:property value="incident.seriousness"/>, effect range <s:property value="incident.effectRange"/>: priority <s:property value="incident.priority"/>
