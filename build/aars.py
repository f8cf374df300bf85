#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to TARGET/aar: their classes (classes.jar
and libs/*.jar, META-INF kept) into TARGET/classes, their res folders and manifests into
TARGET/aars/NAME for aapt. Usage: aars.py TARGET"""
import io, os, shutil, sys, zipfile

target = sys.argv[1]
src, classes, aars = (os.path.join(target, d) for d in ('aar', 'classes', 'aars'))
stamp = os.path.join(aars, '.done')
names = sorted(os.listdir(src))
if os.path.exists(stamp) and open(stamp).read() == '\n'.join(names):
    sys.exit(0)
shutil.rmtree(aars, ignore_errors=True)
os.makedirs(classes, exist_ok=True)


def unjar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if not entry.is_dir():
                jar.extract(entry, classes)


for name in names:
    out = os.path.join(aars, name[:-len('.aar')])
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        for entry in aar.infolist():
            n = entry.filename
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                unjar(aar.read(n))
            elif n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt'):
                if not entry.is_dir():
                    aar.extract(entry, out)
with open(stamp, 'w') as f:
    f.write('\n'.join(names))
